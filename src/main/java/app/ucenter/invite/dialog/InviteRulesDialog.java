/*
 * Dialog showing the user's invite code and a scrollable block of invite tips, with a copy action
 * and a close button. Everything shown comes from inviteInfo, which must be set before the dialog
 * is shown: onCreate reads it once, and the copy listener reads it again on click. Tips are joined
 * by a RichTextBuilder into a single spanned text.
 */
package app.ucenter.invite.dialog;

import app.common.CommonUtils;
import app.text.RichTextBuilder;
import app.ucenter.invite.model.bean.InviteInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

import java.util.List;

public class InviteRulesDialog extends MstAbsDialog {

    /**
     * Null is allowed. It yields a blank code and empty tips here, and a failure toast from the
     * copy listener.
     */
    public InviteInfo inviteInfo;
    public TextView rulesTextView;

    public InviteRulesDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_invite_rules);
        TextView codeText = this.findViewById(R.id.tv_invite_code);
        codeText.setText(inviteInfo == null ? null : inviteInfo.getInviteCode());

        this.rulesTextView = this.findViewById(R.id.rules_tv);
        // Lets the rules text scroll inside its view when the tips run longer than the view's
        // height.
        rulesTextView.setMovementMethod(new ScrollingMovementMethod());

        List<String> tips = inviteInfo == null ? null : inviteInfo.getInviteOps();
        // Default is an empty spannable, so null or empty tips clear the text view instead of
        // leaving layout text.
        CharSequence formattedTips = SpannableString.valueOf("");
        if (!CommonUtils.isCollectionEmpty(tips)) {
            RichTextBuilder richTextBuilder = new RichTextBuilder();
            for (int i = 0; i < tips.size(); i++) {
                richTextBuilder.text = tips.get(i);
                richTextBuilder.append();
                // Separators go only between tips. For example, three tips get two separators and
                // no trailing blank lines.
                if (i != tips.size() - 1) {
                    // two line breaks of different style as spacing between tips
                    richTextBuilder.style = 0;
                    richTextBuilder.text = "\n";
                    richTextBuilder.append();
                    richTextBuilder.text = "\n";
                    richTextBuilder.style = 8;
                    richTextBuilder.append();
                }
            }
            formattedTips = richTextBuilder.result;
        }
        this.rulesTextView.setText(formattedTips);

        TextView copyText = this.findViewById(R.id.copy_tv);
        // Both listeners receive this dialog, so they can read inviteInfo and dismiss it.
        copyText.setOnClickListener(new InviteCodeCopyListener(this));

        ImageView closeBtn = this.findViewById(R.id.closeButton);
        closeBtn.setOnClickListener(new InviteDialogDismissListener(this));
    }
}
