package math

/** Rounds sizes in pixels to whole pixels, a half up. */
object Rounding {
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}
