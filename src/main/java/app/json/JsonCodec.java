/*
 * Wraps one shared Gson instance; decoding takes its target type from the task, and that type may
 * be a generic one such as a list.
 */
package app.json;

import app.json.task.HttpRequestTask;

import com.google.gson.Gson;

/**
 * JSON to and from objects, through Gson.
 */
public class JsonCodec {

    private static final Gson GSON = new Gson();

    public <T> T fromJson(String json, HttpRequestTask<T> task) {
        return GSON.fromJson(json, task.type);
    }

    public String toJson(Object object) {
        return GSON.toJson(object);
    }
}
