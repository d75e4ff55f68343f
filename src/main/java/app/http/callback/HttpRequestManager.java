/*
 * Creates HTTP calls through the shared HttpEngine and keeps each call by request id until its
 * TrackedCallback reports success or error, so cancelAll reaches only the calls still open.
 */
package app.http.callback;

import app.http.HttpCall;
import app.http.HttpEngine;
import app.http.HttpRequest;

import com.lanlelio.library.android.http.core.callback.MstHttpCallback;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestManager {

    public Map<Integer, HttpCall> pendingCalls;

    public <RESULT> HttpCall enqueue(int requestId, HttpRequest request, MstHttpCallback<RESULT> callback) {
        if (HttpEngine.instance == null) {
            // The engine is a lazily created static instance shared by all managers.
            HttpEngine.instance = new HttpEngine();
        }
        HttpCall call = HttpEngine.instance.newCall(request, new TrackedCallback(this, callback, requestId));
        if (pendingCalls == null) {
            pendingCalls = new HashMap<>();
        }
        // A second enqueue with the same id replaces the earlier entry, after which cancelAll no
        // longer reaches the earlier call.
        pendingCalls.put(requestId, call);
        return call;
    }

    public void cancelAll() {
        if (pendingCalls != null && !pendingCalls.isEmpty()) {
            for (HttpCall call : pendingCalls.values()) {
                call.cancel();
            }
            pendingCalls.clear();
        }
    }
}
