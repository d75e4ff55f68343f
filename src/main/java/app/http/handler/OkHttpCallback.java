/*
 * Bridges an OkHttp callback to an MstHttpCallback. Responses are parsed on the thread OkHttp
 * calls back on. The result or error is then posted to the main-thread handler and delivered there
 * unless the owner has been cancelled. postResult and dispatchMessage are the two ends of that
 * hand-off, joined by a private ResultMessage.
 */
package app.http.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.http.response.OkHttpResponse;
import app.http.result.HttpResult;

import com.lanlelio.library.android.http.core.callback.MstHttpCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OkHttpCallback implements Callback {

    /**
     * Results are handed to the callbacks on the main thread.
     */
    public static Handler handler = new MainThreadHandler(Looper.getMainLooper());
    public MstHttpCallback callback;

    /**
     * Checked on the main thread at delivery, so setting it drops results that were posted but not
     * yet handled.
     */
    public boolean cancelled;

    public OkHttpCallback(MstHttpCallback callback) {
        this.callback = callback;
    }

    // Message kinds: 1 = success, 2 = error.
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Transport failures carry only the exception; code stays 0 and body stays null.
        postResult(2,
                new HttpResult(e));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        OkHttpResponse mstResp = new OkHttpResponse(response);

        try {

            // With no callback, a null success is still posted; dispatchMessage then drops it.
            Object result = callback == null ? null : callback.parseResponse(mstResp);
            postResult(1, result);

        } catch (IOException ex) {
            // I/O failures during parsing are posted as errors, so the callback is told of them.
            postResult(2,
                    new HttpResult(ex));

        } catch (Exception ex) {
            postResult(2,
                    new HttpResult(ex));
        }
    }

    public final void postResult(int messageType, Object payload) {
        ResultMessage message = new ResultMessage();
        message.what = messageType;
        message.owner = this;
        message.payload = payload;

        // The Handler message's what is this callback's hash code, not the kind; the kind travels
        // in ResultMessage.what.
        Message handlerMessage = handler.obtainMessage(hashCode(), message);
        handler.sendMessage(handlerMessage);
    }

    public static void dispatchMessage(Message msg) {
        if (msg == null) {
            return;
        }
        ResultMessage result = (ResultMessage) msg.obj;
        if (result == null) {
            return;
        }
        OkHttpCallback owner = result.owner;
        if (owner == null || owner.cancelled) {
            return;
        }
        if (owner.callback == null) {
            return;
        }
        // Kinds other than 1 and 2 are ignored; an error payload must be an HttpResult, as
        // postResult passes for kind 2.
        if (result.what == 1) {
            owner.callback.onSuccess(result.payload);

        } else if (result.what == 2) {
            owner.callback.onError((HttpResult) result.payload);
        }
    }

    private static class ResultMessage {

        public OkHttpCallback owner;
        public int what;
        public Object payload;
    }
}
