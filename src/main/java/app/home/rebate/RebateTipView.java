/*
 * Styles and labels a top tip bar according to whether the shopping home data carries promotion
 * info. The constructor finds the bar and its text in the given root and pads the bar by the
 * status bar height. Each call to bindState restyles the bar only when the promotion state flips,
 * and sets the text only when it differs from what is shown.
 */
package app.home.rebate;

import app.common.CommonUtils;
import app.shopping.home.model.ShoppingHomeStruct;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renbetix.doufan.R;

public class RebateTipView {
    /**
     * Last applied state. It starts false, so a first bind without a promotion leaves the colours
     * untouched.
     */
    public boolean isRebateShown;
    public FrameLayout container;
    public TextView tipText;

    public RebateTipView(Activity activity, ViewGroup root) {
        container = root.findViewById(R.id.container_rebate_tip);
        container.setPadding(0, CommonUtils.getStatusBarHeight(activity), 0, 0);
        tipText = root.findViewById(R.id.text_rebate_tip);
    }

    public void bindState(ShoppingHomeStruct homeStruct) {
        boolean newRebateShown = homeStruct != null && homeStruct.hasPromInfo();
        if (isRebateShown != newRebateShown) {
            container.setBackgroundResource(newRebateShown ? R.color.rebate_tip_bg_on : R.color.rebate_tip_bg_off);
            tipText.setTextColor(newRebateShown ? Color.WHITE : CommonUtils.getColorSafe(tipText.getContext(), R.color.rebate_tip_text));
            isRebateShown = newRebateShown;
        }

        String tip = null;
        // isRebateShown can only be true after a non-null homeStruct was seen above, so the title
        // read is guarded.
        if (isRebateShown) {
            tip = homeStruct.getPromTitle();
        }
        // A missing state, or an empty or null title, falls back to the fixed default label.
        if (CommonUtils.isEmpty((CharSequence) tip)) {
            tip = "购物返利";
        }
        if (!CommonUtils.equalsNullSafe(tip, tipText.getText())) {
            tipText.setText(tip);
        }
    }
}
