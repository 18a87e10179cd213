/*
 * Animation update listener that copies each animated float into the interpolation of the bottom
 * sheet's shaped drawable and redraws it.
 */
package app.sheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.ShapedDrawable;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior sheet;

    public BottomSheetAnimationListener(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {

        // The animator must produce Float values; the cast would fail for any other type.
        float cornerRadius = (Float) animator.getAnimatedValue();
        ShapedDrawable materialShapeDrawable = sheet.materialShapeDrawable;

        // Before the drawable exists, updates are dropped.
        if (materialShapeDrawable != null) {

            ShapedDrawable.ShapeState shapeState = materialShapeDrawable.drawableState;

            // A redraw happens only on change. For example, a frame at 0.5 after a frame at 0.5
            // marks nothing dirty and skips invalidation.
            if (shapeState.interpolation != cornerRadius) {

                shapeState.interpolation = cornerRadius;
                // Marks the path dirty so the drawable rebuilds its shape with the new
                // interpolation on the next draw.
                materialShapeDrawable.pathDirty = true;

                materialShapeDrawable.invalidateSelf();
            }
        }
    }
}
