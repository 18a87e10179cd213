/*
 * Animator update listener that sets the controller's scale to start plus the animated value times
 * range, then reapplies the image matrix.
 */
package app.crop.listeners;

import android.animation.ValueAnimator;

import com.yandex.attachments.common.ui.crop.CropController;

public final class CropScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CropController cropView;
    public final float start;
    public final float range;

    public CropScaleUpdater(CropController cropView, float start, float range) {
        this.cropView = cropView;
        this.start = start;
        this.range = range;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With start 1, range 0.5 and a value of 0.4, scale becomes 1.2. If the animator runs from
        // 0 to 1, scale goes from start to start + range.
        cropView.scale = start + ((float) animation.getAnimatedValue()) * range;
        cropView.applyImageMatrix();
    }
}
