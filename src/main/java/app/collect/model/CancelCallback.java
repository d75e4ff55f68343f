/*
 * Serves as the JSON callback for the cancel-favorite request, typed to CancelResult; its result
 * hook does nothing, and the runnable goes to the superclass unchanged.
 */
package app.collect.model;

import app.collect.model.bean.CancelResult;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class CancelCallback extends DofanHttpJsonCallback<CancelResult> {
    public CancelCallback(CollectController controller, MstRunnable runnable){
        super(runnable);
    }

    @Override
    public void onCallbackResult(CancelResult cancelResult) {
    }
}
