/*
 * Static wrappers that create a RenderNode and a Surface and adjust node transforms, notification
 * delegation and status bar contrast. Each makes one platform call; one method is empty.
 */
package app.player2;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.view.Surface;
import android.view.SurfaceControl;
import android.view.Window;

public final class TopBlurRenderHelper {

    public static RenderNode createRenderNode() {
        RenderNode node = new RenderNode("topBlurNode");
        return node;
    }

    public static void noOp() {
    }

    public static Surface createSurface(SurfaceControl control) {
        // The new Surface draws into the given SurfaceControl and is owned by the caller.
        Surface surface = new Surface(control);
        return surface;
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        // A null delegate removes any notification delegate set earlier for this app.
        manager.setNotificationDelegate(null);
    }

    public static void setRenderNodeScaleX(RenderNode node, float scale) {
        node.setScaleX(scale);
    }

    public static void disableStatusBarContrastEnforced(Window window) {
        // Turns off the system's contrast protection behind the status bar for this window.
        window.setStatusBarContrastEnforced(false);
    }

    public static void setRenderNodeRotationY(RenderNode node, float rotation) {
        node.setRotationY(rotation);
    }
}
