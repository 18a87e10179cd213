/*
 * Subclass that passes both rectangles and both render nodes unchanged to BlurDrawTarget and adds
 * no state or behaviour of its own.
 */
package ui.blur;

import android.graphics.Rect;
import android.graphics.RenderNode;

public final class BlurRenderPrimary extends BlurDrawTarget {
    public BlurRenderPrimary(Rect viewRect, Rect blurRect, RenderNode viewNode, RenderNode blurNode) {
        super(viewRect, blurRect, viewNode, blurNode);
    }
}
