/*
 * Animator update listener that sets each animated value as both the X and Y scale of the dialog's
 * container, so it scales evenly; the animator must produce Float values.
 */
package app.velrono.dialog;

import android.animation.ValueAnimator;

import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CyteLioScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final CyteLioDialog dialog;

    public CyteLioScaleListener(CyteLioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        float value = (float) it.getAnimatedValue();
        CyteLioDialog.getContainer(this.dialog).setScaleX(value);
        CyteLioDialog.getContainer(this.dialog).setScaleY(value);
    }
}
