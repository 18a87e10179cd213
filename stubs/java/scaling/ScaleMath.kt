// Stand-in for shrunk helpers of the UI libraries (not available under these names): a bottom
// sheet's state (the offset of its anchors) and the scale of a sheet that a back gesture pulls.
package scaling

import geometry.Sizes
import graphics.PostItemVideoInsertAdapter
import kotlin.math.min

class ScaleState {
    val anchors = Anchors()

    class Anchors {
        val offset = Offset()
    }

    /** The sheet's top offset; NaN before it is laid out. */
    class Offset {
        var value = Float.NaN

        fun current(): Float = value
    }
}

object ScaleMath {
    private const val MAX_SHRINK_X_DP = 48f
    private const val MAX_SHRINK_Y_DP = 24f

    /** The width shrinks by up to 48 dp as the gesture [progress] goes from 0 to 1. */
    fun scaleX(layer: PostItemVideoInsertAdapter, progress: Float): Float =
        scale(Sizes.width(layer.size()), layer.toPx(MAX_SHRINK_X_DP), progress)

    /** The height shrinks by up to 24 dp. */
    fun scaleY(layer: PostItemVideoInsertAdapter, progress: Float): Float =
        scale(Sizes.height(layer.size()), layer.toPx(MAX_SHRINK_Y_DP), progress)

    private fun scale(length: Float, maxShrink: Float, progress: Float): Float =
        if (length.isNaN() || length == 0f) 1f else 1f - min(maxShrink, length) * progress / length
}
