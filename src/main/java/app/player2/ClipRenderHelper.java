/*
 * Static wrappers that each forward one call to a RenderNode setter.
 */
package app.player2;

import android.graphics.Rect;
import android.graphics.RenderNode;

public final class ClipRenderHelper {

    public static void setRenderNodeSpotShadowColor(RenderNode node, int spotColor) {
        node.setSpotShadowColor(spotColor);
    }

    public static void disableCompositingLayer(RenderNode node) {
        // Passing false with a null paint turns the node's offscreen compositing layer off.
        node.setUseCompositingLayer(false, null);
    }

    public static void setRenderNodeClipRect(RenderNode node, Rect rect) {
        node.setClipRect(rect);
    }
}
