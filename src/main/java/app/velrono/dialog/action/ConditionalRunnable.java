/*
 * Routes a PddAuthStatus result to one of two runnables: onSuccess when it reports authed,
 * onFailure otherwise. Either runnable may be null, in which case that outcome does nothing.
 */
package app.velrono.dialog.action;

import app.norvatro.check.data.PddAuthStatus;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class ConditionalRunnable extends MstSimpleRunnable {

    public final Runnable onSuccess;
    public final Runnable onFailure;

    public ConditionalRunnable(VelronoRequestHelper helper, Runnable onSuccess, Runnable onFailure) {
        super();
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onSuccess(Object result) {
        PddAuthStatus status = (PddAuthStatus) result;
        // A null status is treated the same as an unauthed one.
        if (status == null || !status.isPddAuthed()) {
            if (onFailure != null) {
                onFailure.run();
            }
        } else {
            if (onSuccess != null) {
                onSuccess.run();
            }
        }
    }
}
