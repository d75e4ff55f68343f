/*
 * Builds a two-button confirm dialog from public fields that callers set before it is first shown,
 * since onCreate reads each of them once. An empty string, a null drawable or a zero colour,
 * gravity or size keeps what the layout already defines, and an empty title or message hides its
 * view. Both buttons route to onClick, which picks the matching DialogButtonClickListener by view
 * id. The close icon either gets its own listener or is hidden.
 */
package com.renbetix.doufan.comp.common.ui.dialog;

import shared.app.client.module.common.ui.dialog.ConfirmCloseClickListener;
import shared.library.core.base.ui.dialog.BaseDialog;
import shared.util.common.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renbetix.doufan.R;

public class DofanConfirmDialog extends BaseDialog implements View.OnClickListener {

    public String title;
    /**
     * Typed as CharSequence so styled or linked text can be passed; links only react to taps when
     * linkable is true.
     */
    public CharSequence message;
    public boolean linkable;

    public String positiveText;
    /**
     * Zero means keep the layout's text colour, so a fully transparent colour value of 0 cannot be
     * applied.
     */
    public int positiveTextColor;
    public Drawable positiveBackground;
    public DialogButtonClickListener positiveListener;

    public String negativeText;
    public int negativeTextColor;
    public Drawable negativeBackground;
    public DialogButtonClickListener negativeListener;

    public String extraText;

    public boolean hideCloseButton;

    /**
     * A Gravity value for the message; zero keeps the layout's gravity.
     */
    public int gravity;
    /**
     * Size in dp; zero or a negative value keeps the layout's size.
     */
    public int textSize;

    public DofanConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public void setLinkable(boolean linkable) {
        this.linkable = linkable;
    }

    public void setHideCloseButton(boolean hideCloseButton) {
        this.hideCloseButton = hideCloseButton;
    }

    @Override
    public void onClick(View v) {
        // A button whose listener is null still receives the click, but nothing happens here.
        if (v.getId() == R.id.common_dialog_confirm_positive_button) {
            if (positiveListener != null) {
                positiveListener.onClick2(this);
            }
        } else if (v.getId() == R.id.common_dialog_confirm_negative_button) {
            if (negativeListener != null) {
                negativeListener.onClick2(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comp_common_dialog_confirm);

        TextView titleView = findViewById(R.id.common_dialog_confirm_title);
        if (Utils.isEmpty((CharSequence) title)) {
            Utils.setGone(titleView);
        } else {
            titleView.setText(title);
        }

        TextView messageView = findViewById(R.id.common_dialog_confirm_message);

        if (gravity != 0)
            messageView.setGravity(gravity);
        if (textSize > 0)
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        // LinkMovementMethod makes clickable spans in the message respond to taps, and the
        // transparent highlight stops a tapped link from being tinted.
        if (linkable) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setHighlightColor(Color.TRANSPARENT);
        }

        if (!Utils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            Utils.setGone(messageView);
        }

        TextView positiveView = findViewById(R.id.common_dialog_confirm_positive_button);
        if (positiveBackground != null) {
            Utils.setBackground(positiveView, positiveBackground);
        }
        if (positiveTextColor != 0) {
            positiveView.setTextColor(positiveTextColor);
        }
        // An empty text leaves the layout's default label in place.
        if (!Utils.isEmpty((CharSequence) positiveText)) {
            positiveView.setText(positiveText);
        }

        positiveView.setOnClickListener(this);

        TextView negativeView = findViewById(R.id.common_dialog_confirm_negative_button);
        if (negativeBackground != null) {
            Utils.setBackground(negativeView, negativeBackground);
        }
        if (negativeTextColor != 0) {
            negativeView.setTextColor(negativeTextColor);
        }
        if (!Utils.isEmpty((CharSequence) negativeText)) {
            negativeView.setText(negativeText);
        }

        negativeView.setOnClickListener(this);

        // The extra text view is only made visible when there is text; otherwise it keeps whatever
        // visibility the layout gives it.
        TextView extraTextView = findViewById(R.id.common_dialog_confirm_extra_text);
        if (!Utils.isEmpty((CharSequence) extraText)) {
            extraTextView.setText(extraText);
            Utils.setVisible(extraTextView);
        }

        ImageView closeView = findViewById(R.id.common_dialog_close);
        // When hidden, the close icon gets no click listener at all.
        if (hideCloseButton) {
            Utils.setGone(closeView);
        } else {
            closeView.setOnClickListener(new ConfirmCloseClickListener(this));
        }
    }

    public interface DialogButtonClickListener {
        public void onClick2(DofanConfirmDialog dialog);
    }
}
