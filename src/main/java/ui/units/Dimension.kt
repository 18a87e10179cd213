/*
 * Holds a size as a value in a DimensionUnit and caches its pixel size, both exact and truncated
 * to Int.
 */
package ui.units

class Dimension(val value: Float, val unit: DimensionUnit) : Comparable<Dimension> {
    val pixels: Float = unit.toPx(value)
    val roundedPixels: Int

    /** Size in pixels, not rounded. */
    val px: Float get() = pixels

    /** Size in whole pixels, truncated. */
    val intPixels: Int get() = roundedPixels

    init {
        unit.toDp(value)
        unit.toSp(value)
        roundedPixels = unit.toPx(value).toInt()
    }

    /**
     * Orders by truncated pixel size, so dimensions in different units compare by their pixel
     * size.
     */
    override operator fun compareTo(other: Dimension): Int = roundedPixels.compareTo(other.roundedPixels)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Dimension) {
            return false
        }
        // Float.compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
        if (value.compareTo(other.value) != 0) {
            return false
        }
        return unit == other.unit
    }

    override fun hashCode(): Int {
        val i = value.hashCode() * 31
        return unit.hashCode() + i
    }

    override fun toString(): String {
        return "Dimension(value=" + value + ", unit=" + unit + ")"
    }
}
