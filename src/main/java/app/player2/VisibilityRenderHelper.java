/*
 * Static wrappers that hide a surface through a transaction and set a RenderNode's X rotation.
 */
package app.player2;

import android.graphics.RenderNode;
import android.view.SurfaceControl;

public final class VisibilityRenderHelper {

    public static SurfaceControl.Transaction hide(SurfaceControl.Transaction source, SurfaceControl control) {
        // Only queues the visibility change; it takes effect once the transaction is applied.
        SurfaceControl.Transaction transaction = source.setVisibility(control, false);
        return transaction;
    }

    public static void setRenderNodeRotationX(RenderNode node, float rotation) {
        node.setRotationX(rotation);
    }
}
