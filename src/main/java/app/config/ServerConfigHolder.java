/*
 * Holds a ServerConfigStore created from the given Context, next to a static instance slot.
 */
package app.config;

import android.content.Context;

public class ServerConfigHolder {

    public static ServerConfigHolder instance;

    public ServerConfigStore store;

    public ServerConfigHolder(Context ctx) {
        store = new ServerConfigStore(ctx);
    }
}
