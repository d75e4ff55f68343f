/*
 * Inflates a guide view from a ViewStub the first time the home data asks for it, then shows or
 * hides that view on later calls. updateVisibility gives the view a white rounded background once,
 * at inflation. It also drops the stub, so every later call reuses the same view.
 */
package app.home.stub;

import app.common.CommonUtils;
import app.shopping.home.model.ShoppingHomeStruct;
import app.display.density.DensityUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewStub;

import androidx.core.view.ViewCompat;

public class StubViewHolder {
    public ViewStub viewStub;
    public View contentView;

    public StubViewHolder(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    public void updateVisibility(ShoppingHomeStruct homeStruct) {
        // Does nothing while the guide is off and nothing was inflated yet, so a guide that is
        // never shown is never inflated.
        if ((homeStruct != null && homeStruct.isShowGuide()) || contentView != null) {
            if (viewStub != null) {
                contentView = viewStub.inflate();
                setContentRoundBg(contentView);
                // A ViewStub can be inflated only once; clearing it keeps later calls from
                // inflating again.
                viewStub = null;
            }
            if (homeStruct != null && homeStruct.isShowGuide()) {
                CommonUtils.showView(contentView);
            } else {
                CommonUtils.invisibleView(contentView);
            }
        }
    }

    private void setContentRoundBg(View contentView) {
        // 12 dp in pixels, e.g. 36 px at density 3.
        float radius = DensityUtils.dpToPx(contentView.getContext(), 12.0F);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        if (radius > 0) {
            gd.setCornerRadius(radius);
        }
        ViewCompat.setBackground(contentView, gd);
    }
}
