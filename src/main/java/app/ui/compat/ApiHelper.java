/*
 * Static one-line wrappers around RenderNode, WindowInsets.Builder and Window methods, keeping
 * those platform calls in one class; callers must reach them only on Android versions that provide
 * these APIs.
 */
package app.ui.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.Window;
import android.view.WindowInsets;

public final class ApiHelper {
    public static void applyCameraDistance(RenderNode renderNode, float distance) {
        renderNode.setCameraDistance(distance);
    }

    public static void applyClipToBounds(RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void disableNavigationBarContrast(Window window) {
        // Passing false turns off the contrast the system would otherwise enforce on the
        // navigation bar.
        window.setNavigationBarContrastEnforced(false);
    }
}
