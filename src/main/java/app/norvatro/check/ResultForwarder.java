/*
 * Forwards a PopInfo success result to the callback whenever one is set. Unlike
 * NullSafeResultForwarder, it passes a null result on as null.
 */
package app.norvatro.check;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

import app.velrono.model.PopInfo;

public class ResultForwarder
        extends MstSimpleRunnable {

    public final ResultRunnable callback;

    public ResultForwarder(CyteLioManager outer, ResultRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        PopInfo info = (PopInfo) result;

        if (this.callback != null)
            this.callback.onResult(info);
    }
}
