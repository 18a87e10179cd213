package ui.blur

import android.graphics.Rect
import android.graphics.RenderNode
import app.ui.listeners.BlurDrawCallback

/**
 * Region of the root that is drawn through a blur.
 */
internal abstract class BlurDrawTarget(
    /**
     * Bounds of the region, in the coordinates of the root bounds.
     */
    val position: Rect,
    /**
     * View clipping in [position] coordinates.
     */
    val viewRect: Rect,
    /**
     * Render node that records the view content
     */
    val viewNode: RenderNode,
    /**
     * Render node with the blur effect
     */
    val blurNode: RenderNode,
) {
    /**
     * Top of the root bounds, in pixels
     */
    var rootTop = 0
        set

    /**
     * Draws in the same way as DrawFunction kind 0, moving the root content into the coordinates
     * of this region.
     */
    fun draw(canvasConsumer: BlurDrawCallback): Boolean {
        return viewNode.draw { canvas ->
            canvas.translate(0.0f, (rootTop - position.top).toFloat())
            canvasConsumer(canvas)
        }
    }
}
