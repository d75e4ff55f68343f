/*
 * Pairs a ViewStub with content text and a TextView; only the stub is set at construction.
 */
package app.invite.ui;

import android.view.ViewStub;
import android.widget.TextView;

public class InviteViewHolder {

    public ViewStub viewStub;

    public String content;

    public TextView textView;

    public InviteViewHolder(ViewStub stub) {
        this.viewStub = stub;
    }
}
