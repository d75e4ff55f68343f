/*
 * Runnable that freezes the custom edit text of a FenteTiaActivity at its current size. It should
 * run after layout, because getHeight is 0 before the view has been laid out.
 */
package fentetia.listeners;

import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;

public class FenteTiaHeightRunnable implements Runnable {
    public final FenteTiaActivity activity;

    public FenteTiaHeightRunnable(FenteTiaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pin the view's layout height to its current measured height
        int height = FenteTiaActivity.getCustomEditText(this.activity).getHeight();
        FenteTiaActivity.getCustomEditText(this.activity).getLayoutParams().height = height;
        // Changing the layout params alone does not start a new layout pass, so requestLayout
        // applies the fixed height.
        FenteTiaActivity.getCustomEditText(this.activity).requestLayout();
    }
}
