/*
 * Handler on the given looper that passes each message to OkHttpCallback.dispatchMessage, which
 * delivers posted HTTP results on that looper's thread.
 */
package app.http.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public final class MainThreadHandler extends Handler {

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        OkHttpCallback.dispatchMessage(msg);
    }
}
