/*
 * Like the primary variant, forwards both rectangles and both render nodes unchanged to
 * BlurDrawTarget and adds no state or behaviour.
 */
package ui.blur;

import android.graphics.Rect;
import android.graphics.RenderNode;

public final class BlurRenderSecondary extends BlurDrawTarget {
    public BlurRenderSecondary(Rect viewRect, Rect blurRect, RenderNode viewNode, RenderNode blurNode) {
        super(viewRect, blurRect, viewNode, blurNode);
    }
}
