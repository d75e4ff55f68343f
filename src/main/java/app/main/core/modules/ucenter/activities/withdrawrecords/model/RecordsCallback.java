/*
 * Declares RecordsResult as the parsed reply type and hands the listener to the base class. The
 * override itself does nothing, so delivery to RecordsListener rests on the base class; the
 * RecordsApi argument is unused.
 */
package app.main.core.modules.ucenter.activities.withdrawrecords.model;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class RecordsCallback extends DofanHttpJsonCallback<RecordsResult> {
    public RecordsCallback(RecordsApi recordsApi, MstRunnable mstRunnable) {
        super(mstRunnable);
    }

    @Override // com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback
    public void onCallbackResult(RecordsResult recordsResult) {
    }
}
