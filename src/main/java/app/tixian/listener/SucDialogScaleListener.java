/*
 * Applies each animated value to the dialog's pulseView as equal X and Y scale. As a result, the
 * view grows and shrinks evenly in both directions.
 */
package app.tixian.listener;

import android.animation.ValueAnimator;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianSucDialog;

public class SucDialogScaleListener implements ValueAnimator.AnimatorUpdateListener {

    public final MyTixianSucDialog dialog;

    public SucDialogScaleListener(final MyTixianSucDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values, as ofFloat does; any other type
        // throws ClassCastException.
        float value = ((float) animation.getAnimatedValue());
        dialog.pulseView.setScaleX(value);
        dialog.pulseView.setScaleY(value);
    }
}
