/*
 * HttpRequestTask subtype whose constructor accepts a JSON HTTP callback.
 */
package app.api.response;

import app.json.task.HttpRequestTask;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class JsonRequestTask extends HttpRequestTask {
    public JsonRequestTask(DofanHttpJsonCallback callback) {

    }
}
