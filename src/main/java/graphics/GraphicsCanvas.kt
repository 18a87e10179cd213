package graphics

/**
 * A surface drawn at a scale: it measures its content for a size factor, and takes the scale and
 * render mode to draw with.
 */
interface GraphicsCanvas {

    /** The content's width at [factor]. */
    fun measureWidth(factor: Float): Float

    /** The content's height at [factor]. */
    fun measureHeight(factor: Float): Float

    fun setScale(scale: Float)

    fun setRenderMode(mode: Int)

    companion object {
        /** The render mode used when nothing asks for another. */
        const val DEFAULT_MODE = 0
    }
}
