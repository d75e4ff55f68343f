/*
 * JSON callback for PopInfo that keeps the text it was created with. That text is set as the hint
 * on a non-null response, and next goes to the parent.
 */
package app.cytelio.callback;

import app.velrono.model.PopInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class PopCheckCallback extends DofanHttpJsonCallback<PopInfo> {

    public final String text;

    public PopCheckCallback(FavoriteLoader loader, MstRunnable next, String text) {
        super(next);
        this.text = text;
    }

    @Override
    public void onCallbackResult(PopInfo info) {
        if (info != null) {
            info.setHint(text);
        }
    }

}
