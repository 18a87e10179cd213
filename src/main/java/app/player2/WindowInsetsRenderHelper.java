/*
 * Static wrappers around RenderNode transforms, colour filters, surface transactions and window
 * insets construction. Each makes one framework call and returns its result where there is one.
 */
package app.player2;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public final class WindowInsetsRenderHelper {

    public static void setRenderNodeElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static BlendModeColorFilter createColorFilterWithColor(BlendMode blendMode) {
        // The colour argument is a fixed ARGB int, so only the blend mode varies between filters
        // made here.
        BlendModeColorFilter filter = new BlendModeColorFilter(-3355444, blendMode);
        return filter;
    }

    public static SurfaceControl.Transaction reparent(SurfaceControl.Transaction source, SurfaceControl control) {
        // A null parent detaches the control from the surface hierarchy when the transaction is
        // applied.
        SurfaceControl.Transaction transaction = source.reparent(control, null);
        return transaction;
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        WindowInsets.Builder builder = new WindowInsets.Builder();
        return builder;
    }

    public static void setRenderNodeTranslationY(RenderNode node, float translation) {
        node.setTranslationY(translation);
    }
}
