/*
 * Wraps a caller's callback and forwards every event to it. On success or error it first drops its
 * request id from the manager's pending calls, so finished calls are no longer cancelled by
 * cancelAll.
 */
package app.http.callback;

import app.http.HttpCall;
import app.http.result.HttpResult;

import com.lanlelio.library.android.http.core.callback.MstHttpCallback;
import com.lanlelio.library.android.http.core.resp.MstHttpResponse;

import java.util.Map;

public class TrackedCallback implements MstHttpCallback {

    public final int requestId;
    /**
     * Must not be null: onSuccess and onError read its map without a check.
     */
    public final HttpRequestManager request;
    public final MstHttpCallback callback;

    public TrackedCallback(HttpRequestManager request, MstHttpCallback callback, int requestId) {
        this.request = request;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public Object parseResponse(MstHttpResponse response) throws Exception {
        // Without a wrapped callback, the parsed result is null.
        return (callback == null) ? null : callback.parseResponse(response);
    }

    @Override
    public void onSuccess(Object result) {
        Map<Integer, HttpCall> pendingCalls = request.pendingCalls;
        if (pendingCalls != null) {
            // Removal goes by id alone, so if a newer call was enqueued under the same id, that
            // newer entry is removed.
            pendingCalls.remove(requestId);
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(HttpResult result) {
        Map<Integer, HttpCall> pendingCalls = request.pendingCalls;
        if (pendingCalls != null) {
            pendingCalls.remove(requestId);
        }
        if (callback != null) {
            callback.onError(result);
        }
    }
}
