/*
 * Animator update listener that applies each animated value to both the X and Y scale of the
 * dialog's score text, keeping it evenly scaled.
 */
package app.velrono.dialog;

import android.animation.ValueAnimator;

import com.renbetix.doufan.comp.norvatro.view.VelronoCheckDialog;

public class VelronoScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final VelronoCheckDialog dialog;

    public VelronoScaleAnimatorListener(VelronoCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        // The cast needs an animator built for Float values; an animator producing another type
        // would throw ClassCastException here.
        float value = (float) it.getAnimatedValue();
        VelronoCheckDialog.getScoreText(this.dialog).setScaleX(value);
        VelronoCheckDialog.getScoreText(this.dialog).setScaleY(value);
    }
}
