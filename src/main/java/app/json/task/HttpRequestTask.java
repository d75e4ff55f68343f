package app.json.task;

import java.lang.reflect.Type;

/**
 * Names the type that JsonCodec decodes a JSON text into.
 */
public class HttpRequestTask<T> {

    public Type type;

    public HttpRequestTask() {
    }

    public HttpRequestTask(Class<T> clazz) {
        this.type = clazz;
    }

    public HttpRequestTask(Type type) {
        this.type = type;
    }
}
