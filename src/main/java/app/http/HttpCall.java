package app.http;

import app.http.handler.OkHttpCallback;

import okhttp3.Call;

/**
 * A request in flight. Cancelling stops the OkHttp call and drops any result already posted.
 */
public class HttpCall {

    public final Call call;
    public final OkHttpCallback callback;

    public HttpCall(Call call, OkHttpCallback callback) {
        this.call = call;
        this.callback = callback;
    }

    public void cancel() {
        callback.cancelled = true;
        call.cancel();
    }
}
