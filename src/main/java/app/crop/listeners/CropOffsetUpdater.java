/*
 * Animator update listener that moves the crop controller's image offset in a straight line. On
 * each frame it sets offsetX and offsetY to a fixed start minus the animated value times a
 * per-axis rate, then reapplies the image matrix.
 */
package app.crop.listeners;

import android.animation.ValueAnimator;

import com.yandex.attachments.common.ui.crop.CropController;

public final class CropOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CropController cropView;
    public final float startX;
    public final float rateX;
    public final float startY;
    public final float rateY;

    public CropOffsetUpdater(CropController cropView, float startX, float rateX, float startY, float rateY) {
        this.cropView = cropView;
        this.startX = startX;
        this.rateX = rateX;
        this.startY = startY;
        this.rateY = rateY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With startX 100, rateX 40 and an animated value of 0.5, offsetX becomes 80. The animated
        // value must be a Float, or the unboxing cast throws.
        cropView.offsetX = startX - ((float) animation.getAnimatedValue()) * rateX;
        cropView.offsetY = startY - ((float) animation.getAnimatedValue()) * rateY;
        cropView.applyImageMatrix();
    }
}
