/*
 * Static wrappers around RenderNode, text-cursor and SurfaceControl builder calls. Each forwards
 * to one platform method, apart from an empty method that does nothing.
 */
package app.player2;

import android.graphics.RenderNode;
import android.view.SurfaceControl;

public final class RenderNodeHelper {

    public static int getTextRunCursor(android.text.TextPaint paint, CharSequence text, int contextEnd, int position) {
        // Same call as in ComposeRenderHelper except that the cursor option is 0 instead of 2.
        return paint.getTextRunCursor(text, 0, contextEnd, false, position, 0);
    }

    public static RenderNode createRenderNode() {
        RenderNode node = new RenderNode("renderNode");
        return node;
    }

    public static SurfaceControl.Builder setName(SurfaceControl.Builder name) {
        // Gives the built surface a fixed name and returns the builder for chaining.
        SurfaceControl.Builder builder = name.setName("SurfaceMediaPlayer");
        return builder;
    }

    public static void noOp() {
    }

    public static void offsetLeftAndRight(RenderNode node, int offset) {
        node.offsetLeftAndRight(offset);
    }

    public static void setRenderNodeRotationZ(RenderNode node, float rotation) {
        node.setRotationZ(rotation);
    }

    public static void setUseCompositingLayer(RenderNode node) {
        // Passing true with a null paint turns on the node's compositing layer with default layer
        // properties.
        node.setUseCompositingLayer(true, null);
    }
}
