package app.norvatro.check;

/**
 * Deferred step of CyteLioRetryRunner, run through checkAuthType. It calls checkGoodsPop with
 * that runner's activity and dialog.
 */
public class ReminderDialogAction
        implements Runnable {
    public final CyteLioRetryRunner parent;

    public ReminderDialogAction(CyteLioRetryRunner parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.service.checkGoodsPop(this.parent.activity, this.parent.dialog);
    }
}
