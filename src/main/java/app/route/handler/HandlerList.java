package app.route.handler;

import java.util.ArrayList;

/**
 * The handlers of a chain, in the order they were appended.
 */
public class HandlerList<T> extends ArrayList<T> {
    public void append(T handler) {
        add(handler);
    }
}
