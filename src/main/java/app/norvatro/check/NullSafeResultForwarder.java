/*
 * Passes a PopInfo success result to the callback. Unlike ResultForwarder, it drops the result
 * when it is null or when no callback is set.
 */
package app.norvatro.check;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

import app.velrono.model.PopInfo;

public class NullSafeResultForwarder
        extends MstSimpleRunnable {
    public final ResultRunnable callback;

    public NullSafeResultForwarder(CyteLioManager outer, ResultRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        PopInfo info = (PopInfo) result;

        if (info != null && this.callback != null)
            this.callback.onResult(info);
    }
}
