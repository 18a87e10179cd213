package ui.blur

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RenderNode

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
     * Records the view into [viewNode], moving the root content into the coordinates of this
     * region, and returns what the consumer returns.
     */
    fun draw(canvasConsumer: (Canvas) -> Boolean): Boolean {
        var result = false
        viewNode.drawRecorded { canvas ->
            canvas.translate(0.0f, (rootTop - position.top).toFloat())
            result = canvasConsumer(canvas)
        }
        return result
    }

    /**
     * Draws the recorded root [content] into [canvas] in the coordinates of this region.
     */
    fun draw(canvas: Canvas, content: RenderNode) {
        canvas.translate(0.0f, (rootTop - position.top).toFloat())
        canvas.drawRenderNode(content)
    }
}
