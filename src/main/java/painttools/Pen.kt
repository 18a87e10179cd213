package painttools

/** The finger paint pen: stroke width in px, colour, and whether it erases. */
class Pen {
    var width: Float = PenSizes.DEFAULT_WIDTH.toFloat()
    var color: Int = 0
    var isEraser: Boolean = false
}
