/*
 * Shows the privacy consent dialog and exposes a Listener for agree and refuse. Its message is
 * rich text with two linked document titles and a bold agreement word, built in onCreate before
 * the base DetailDialog's onCreate runs.
 */
package com.renbetix.doufan.comp.main.activities.welcome.privacy;

import app.text.RichTextBuilder;
import app.ui.dialog.DetailDialog;
import app.welcome.presenter.privacy.PrivacyDialogCancelListener;
import app.welcome.presenter.privacy.PrivacyDialogConfirmListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

public class DofanPrivacyDialog extends DetailDialog implements View.OnClickListener{
    public Listener listener;
    public DofanPrivacyDialog(@NonNull Context context) {
        super(context);
    }



    public interface Listener {
        void onAgree();

        void onRefuse();
    }
    /**
     * Static access for the listener classes that are constructed with this dialog.
     */
    public static Listener getListener(DofanPrivacyDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLinkable(true);
        // message with clickable links to the user agreement and the privacy policy
        RichTextBuilder builder = new RichTextBuilder();
        builder.text = "        为了更好地保障您的个人权益，请您认真阅读";
        builder.append();
        // Each linked title gets its own click listener, constructed with this dialog.
        builder.text = "《豆返用户协议》";
        builder.color = -13463297;
        builder.clickListener = new PrivacyDialogCancelListener(this);

        builder.append();
        builder.text = "和";
        builder.append();
        builder.text = "《个人信息保护政策》";
        builder.color = -13463297;
        builder.clickListener = new PrivacyDialogConfirmListener(this);

        builder.append();
        builder.text = "。如您理解并接受上述协议内容，请点击";
        builder.append();
        builder.text = "同意";
        builder.color = -16777216;
        builder.bold = true;
        builder.append();
        builder.text = "开始接受我们的服务。";
        builder.append();
        // message has to hold the built text before super.onCreate runs, which is why the build
        // comes first.
        message = builder.result;
        super.onCreate(savedInstanceState);

    }
}
