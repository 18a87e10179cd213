package app.player2;

import android.graphics.RenderNode;

/**
 * Static wrapper that makes the render node recording the blurring layout's content.
 */
public final class ContentRenderHelper {
    public static RenderNode createContentNode() {
        RenderNode node = new RenderNode("contentNode");
        return node;
    }
}
