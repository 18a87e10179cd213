package numbers

import math.Rounding

/** Sizes in pixels, as floats, to whole pixels (a half up). */
object DensityConverter {
    @JvmStatic
    fun toPixels(value: Float): Int = Rounding.roundToInt(value)
}
