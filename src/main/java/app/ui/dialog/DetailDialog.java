/*
 * Configurable dialog whose public fields are read once in onCreate to fill the title, message,
 * two buttons, an optional footer and a close icon, so they must be set before it is first shown.
 * Empty or null title and message hide their views; zero or null sizes, colors, backgrounds and
 * gravity keep the layout defaults. Button taps land in onClick, which only calls the matching
 * listener, so dismissing after a button is up to the listener; the close icon dismisses through
 * DialogDismissClick unless hideCloseButton is set.
 */
package app.ui.dialog;

import app.common.CommonUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

public class DetailDialog extends MstAbsDialog implements View.OnClickListener {
    public String title;
    public CharSequence message;
    public int textSize;
    public int gravity;

    public boolean linkable;

    public String positiveText;
    public int positiveTextColor;
    public Drawable positiveBackground;

    public String negativeText;
    public int negativeTextColor;
    public Drawable negativeBackground;

    public DialogButtonClickListener positiveListener;
    public DialogButtonClickListener negativeListener;

    public String footerText;
    public boolean hideCloseButton;

    public DetailDialog(@NonNull Context context) {
        super(context);
    }

    public void setLinkable(boolean linkable) {
        this.linkable = linkable;
    }

    public void setHideCloseButton(boolean hideCloseButton) {
        this.hideCloseButton = hideCloseButton;
    }

    /**
     * Clicks are told apart by view id; a null listener makes that button do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.positive) {
            if (positiveListener != null) {
                positiveListener.onDialogButtonClick(this);
            }
        } else if (view.getId() == R.id.negative) {
            if (negativeListener != null) {
                negativeListener.onDialogButtonClick(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_common_detail);

        TextView titleTV = findViewById(R.id.title);
        if (!CommonUtils.isEmpty(title)) {
            titleTV.setText(title);
        } else {
            CommonUtils.hideView(titleTV);
        }

        // 消息
        TextView msgTV = findViewById(R.id.msg);
        // Gravity.NO_GRAVITY is 0, so the default field value leaves the layout's gravity in
        // place.
        if (gravity != Gravity.NO_GRAVITY) {
            msgTV.setGravity(gravity);
        }

        // textSize is in dp; 0 or below keeps the layout size, while 16 sets 16dp.
        if (textSize > 0) {
            msgTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        // LinkMovementMethod makes link spans in message clickable; a highlight color of 0 is
        // transparent, so tapped links show no highlight.
        if (linkable) {
            msgTV.setMovementMethod(LinkMovementMethod.getInstance());
            msgTV.setHighlightColor(0);
        }

        if (!CommonUtils.isEmpty(message)) {
            msgTV.setText(message);
        } else {
            CommonUtils.hideView(msgTV);
        }

        // 确定按钮
        TextView buttonTV = findViewById(R.id.positive);
        // Later calls on buttonTV expect the layout to contain a positive view.
        if (positiveBackground != null && buttonTV != null) {
            ViewCompat.setBackground(buttonTV, positiveBackground);
        }

        // Color 0 means unset here, so fully transparent black cannot be picked.
        if (positiveTextColor != 0) {
            buttonTV.setTextColor(positiveTextColor);
        }

        // Without positiveText the layout's own label stays.
        if (!CommonUtils.isEmpty(positiveText)) {
            buttonTV.setText(positiveText);
        }
        buttonTV.setOnClickListener(this);

        // 取消按钮
        TextView negativeTV = findViewById(R.id.negative);
        // As with the positive button, 0 and null leave the negative button's layout styling.
        if (negativeBackground != null && negativeTV != null) {
            ViewCompat.setBackground(negativeTV, negativeBackground);
        }

        if (negativeTextColor != 0) {
            negativeTV.setTextColor(negativeTextColor);
        }

        if (!CommonUtils.isEmpty(negativeText)) {
            negativeTV.setText(negativeText);
        }
        negativeTV.setOnClickListener(this);

        // footer
        TextView footerTV = findViewById(R.id.footer);
        // The footer is shown only when text is given; otherwise it keeps the visibility the
        // layout sets.
        if (!CommonUtils.isEmpty(footerText)) {
            footerTV.setText(footerText);
            CommonUtils.showView(footerTV);
        }

        ImageView close = findViewById(R.id.close);
        // A hidden close icon gets no listener.
        if (hideCloseButton) {
            CommonUtils.hideView(close);
        } else {
            close.setOnClickListener(new DialogDismissClick(this));
        }
    }
}
