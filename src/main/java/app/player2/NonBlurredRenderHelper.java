/*
 * Static wrappers that create and configure a RenderNode and size a SurfaceControl builder. Each
 * method makes a single platform call and returns its result where one exists.
 */
package app.player2;

import android.graphics.RenderNode;
import android.view.SurfaceControl;

public final class NonBlurredRenderHelper {

    public static RenderNode createRenderNode() {
        RenderNode node = new RenderNode("nonBlurredNode");
        return node;
    }

    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    /** Returns whether the overlapping-rendering flag changed. */
    public static boolean updateOverlappingRendering(RenderNode node) {
        // Repeated calls on the same node therefore give true once and then false.
        boolean changed = node.setHasOverlappingRendering(true);
        return changed;
    }

    public static void setRenderNodePosition(RenderNode node, int l, int t, int r, int b) {
        node.setPosition(l, t, r, b);
    }

    public static SurfaceControl.Builder setBufferSize(SurfaceControl.Builder surfaceBuilder) {
        // Sets a zero-by-zero buffer size and hands back the builder so calls can be chained.
        SurfaceControl.Builder builder = surfaceBuilder.setBufferSize(0, 0);
        return builder;
    }
}
