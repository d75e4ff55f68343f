package app.invite.ui;

import android.view.ViewStub;
import android.widget.TextView;

/**
 * Only the stub is set on construction; text and textView start null.
 */
public class InviteViewHolder {

    public ViewStub stub;

    public String text;

    public TextView textView;

    public InviteViewHolder(ViewStub stub) {
        this.stub = stub;
    }
}
