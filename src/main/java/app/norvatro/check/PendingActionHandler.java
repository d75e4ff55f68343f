/*
 * Answers the re-check started by ActivityResumeListener. When the status says authorised, it runs
 * the action held by the LoginAndCheckHandler behind that listener. A null or unauthorised status
 * does nothing and starts no retry.
 */
package app.norvatro.check;

import app.norvatro.check.data.PddAuthStatus;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class PendingActionHandler
        extends MstSimpleRunnable {
    public final ActivityResumeListener parent;

    public PendingActionHandler(ActivityResumeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        PddAuthStatus status = (PddAuthStatus) result;

        boolean authed = status != null && status.isPddAuthed();
        if (authed) {
            Runnable action = this.parent.parent.action;
            if (action != null)
                action.run();
        }
    }
}
