/*
 * Keeps a view visually still while a window insets animation moves its layout. onPrepare records
 * the view's screen Y before layout changes. onStart measures the new Y and shifts the view back
 * by the difference. onProgress eases that shift to zero in step with the IME animation, and onEnd
 * clears it.
 */
package app.sheet;

import com.google.android.material.animation.AnimationUtils;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

public final class BottomSheetInsetsCallback extends WindowInsetsAnimationCompat.Callback {

    /**
     * A scratch array reused by onPrepare and onStart for getLocationOnScreen.
     */
    public final int[] location = new int[2];
    public final View view;

    /**
     * Screen Y before the animation's layout change, set in onPrepare.
     */
    public int initialY;
    /**
     * The shift applied in onStart, and the starting point that onProgress eases from.
     */
    public int offsetY;

    public BottomSheetInsetsCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        // Clears any remaining shift once the animation finishes.
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {

        View view = this.view;
        int[] location = this.location;

        view.getLocationOnScreen(location);
        this.initialY = location[1];
    }

    @NonNull
    @Override
    public final WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> list) {

        // follow the first animation that moves the IME (type mask 8)
        for (WindowInsetsAnimationCompat animation : list) {
            if ((animation.getTypeMask() & 8) != 0) {
                int offsetY = this.offsetY;
                // Goes linearly from offsetY to 0. For example, with offsetY 300 and fraction 0.5,
                // the translation is 150.
                float translationY = AnimationUtils.lerp(offsetY, 0, animation.getInterpolatedFraction());
                this.view.setTranslationY(translationY);
                break;
            }
        }

        // The insets are returned unchanged; an animation list without an IME entry leaves the
        // translation as it was.
        return insets;
    }

    @NonNull
    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(@NonNull WindowInsetsAnimationCompat animation, @NonNull WindowInsetsAnimationCompat.BoundsCompat bounds) {

        View view = this.view;
        int[] location = this.location;

        view.getLocationOnScreen(location);

        int i = location[1];
        // For example, initialY 1200 and a new Y of 900 give an offset of 300. Translating by it
        // puts the view back where it was drawn before the layout change.
        int offset = this.initialY - i;

        this.offsetY = offset;
        this.view.setTranslationY((float) offset);

        // The bounds are returned unchanged.
        return bounds;
    }
}
