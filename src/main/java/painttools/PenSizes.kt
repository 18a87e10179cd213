package painttools

/** Pen widths in px that the finger paint seek bar offers, and the tools panel's top offset. */
object PenSizes {
    const val MIN_WIDTH = 4
    const val MAX_WIDTH = 64
    const val DEFAULT_WIDTH = 16

    /** Added to the inset for the height of the shadow behind the top tools. */
    const val TOP_OFFSET = 200
}
