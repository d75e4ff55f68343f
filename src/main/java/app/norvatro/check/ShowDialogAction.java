package app.norvatro.check;

/**
 * Handed to checkAuthType by CyteLioRunner; shows the link dialog with that runner's activity
 * and dialog.
 */
public class ShowDialogAction
        implements Runnable {
    public final CyteLioRunner task;

    public ShowDialogAction(CyteLioRunner task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.service.showLinkDialog(task.activity, task.dialog);
    }
}
