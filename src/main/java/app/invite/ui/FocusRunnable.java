/*
 * Moves focus to the holder's textView when run; that field must already be set.
 */
package app.invite.ui;

public class FocusRunnable implements Runnable {

    public final InviteViewHolder holder;

    public FocusRunnable(InviteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.textView.requestFocus();
    }
}
