/*
 * Dialog that shows a title and one coloured, rounded button for each ActionButton in choiceData's
 * jump links, plus a cancel view. choiceData must be set before onCreate runs. A null choiceData
 * gives an empty title and no buttons. Each button's click goes to a DialogChoiceClickListener
 * built with this dialog and that ActionButton, and the cancel view gets a DialogDismissListener.
 * The listener field is read here only through the static getListener.
 */
package com.renbetix.doufan.comp.buy.manager.dialog;

import app.common.CommonUtils;
import app.share.data.ActionButton;
import app.share.data.ShareInfo;
import app.shop.convert.dialog.DialogChoiceClickListener;
import app.shop.convert.dialog.DialogDismissListener;
import app.display.density.DensityUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

import java.util.Collection;
import java.util.List;

public class ElemeChoiceDialog extends MstAbsDialog {

    /**
     * Stored for outside code; nothing in this class calls it directly.
     */
    public Listener listener;

    /**
     * Source of the title and the button list; it is only read during onCreate, so a later change
     * does not redraw the dialog.
     */
    public ShareInfo choiceData;

    public ElemeChoiceDialog(@NonNull Activity context) {
        super(context);
    }

    /**
     * Static accessor that takes the dialog as an argument and returns its listener field, which
     * may be null.
     */
    public static Listener getListener(ElemeChoiceDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_eleme);

        TextView titleText = findViewById(R.id.txt_title);
        titleText.setText(this.choiceData == null ? "" : this.choiceData.getTitle());

        List<ActionButton> elements = this.choiceData == null ? null : this.choiceData.getJumpLinks();
        // The list order sets each button's index, and the index picks its default colour.
        if(!CommonUtils.isCollectionEmpty((Collection<?>) elements)) {
            LinearLayout bottomLayout = findViewById(R.id.l_bottom_wrapper);
            for(int i = 0; i < elements.size(); i++) {
                ActionButton button = elements.get(i);
                // A missing wrapper layout skips every item, and a null item is skipped without
                // leaving a gap.
                if (bottomLayout == null || button == null) {
                    continue;
                }

                TextView loginButton = new TextView(bottomLayout.getContext());
                loginButton.setIncludeFontPadding(false);
                loginButton.setTextColor(Color.WHITE);
                loginButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                loginButton.setGravity(Gravity.CENTER);
                // Button labels are kept to one line and long labels are cut with an ellipsis at
                // the end.
                loginButton.setLines(1);
                loginButton.setEllipsize(TextUtils.TruncateAt.END);
                loginButton.setText(button.getBtnText());
                loginButton.setPadding(DensityUtils.dpToPx(bottomLayout.getContext(), 12), 0, DensityUtils.dpToPx(bottomLayout.getContext(), 12), 0);

                // Default colours for the first three buttons, overridable by the item's own colour
                int buttonColor;
                // Indexes 0, 1 and 2 have fixed defaults; index 3 and above all share the colour
                // resource.
                if(i == 0) {
                    buttonColor = 0xFFFF4400;
                } else if(i == 1) {
                    buttonColor = 0xFF0391FF;
                } else if(i == 2) {
                    buttonColor = 0xFF07C160;
                } else {
                    buttonColor = getContext().getColor(R.color.c_ffd41c4b);
                }

                String buttonColorText = button.getBtnColor();
                // Color.parseColor throws on text it can't parse, so "#1A2B3C" replaces the
                // default, while a malformed string leaves the position default in place.
                if(!CommonUtils.isEmpty(buttonColorText)) {
                    try {
                        int parsedColor = Color.parseColor(buttonColorText);
                        buttonColor = parsedColor;
                    } catch(Exception ex) {
                    }
                }

                // A 19dp radius on a 38dp-high button is half the height, which gives a pill
                // shape.
                float borderRadius = DensityUtils.dpToPx(loginButton.getContext(), 19);
                GradientDrawable drawable = new GradientDrawable();
                // A parsed value of 0, such as "#00000000", leaves the drawable without a fill
                // colour.
                if(buttonColor != 0) {
                    drawable.setColor(buttonColor);
                }
                if (borderRadius > 0) {
                    drawable.setCornerRadius(borderRadius);
                }
                loginButton.setBackground(drawable);
                loginButton.setOnClickListener(new DialogChoiceClickListener(this, button));
                // Buttons fill the wrapper's width, are 38dp high and are spaced 14dp apart by the
                // top margin.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                            DensityUtils.dpToPx(bottomLayout.getContext(), 38));
                buttonParams.topMargin = DensityUtils.dpToPx(bottomLayout.getContext(), 14);
                bottomLayout.addView(loginButton, buttonParams);
            }
        }

        // 取消
        View cancelButton = findViewById(R.id.txt_cancel);
        cancelButton.setOnClickListener(new DialogDismissListener(this));
    }

    /**
     * Callback that receives the dialog together with a content string for the chosen option.
     */
    public interface Listener {
        void onChoiceSelected(ElemeChoiceDialog dialog, String content);
    }
}
