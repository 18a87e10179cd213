/*
 * Converts a value in PX, DP or SP to px, dp or sp, always by way of pixels from the system
 * display metrics.
 */
package ui.units

import android.content.res.Resources
import android.util.TypedValue

/**
 * Unit of a [Dimension]; conversions use the display metrics of the system resources.
 */
enum class DimensionUnit(private val typedValueUnit: Int) {
    PX(TypedValue.COMPLEX_UNIT_PX),
    DP(TypedValue.COMPLEX_UNIT_DIP),
    SP(TypedValue.COMPLEX_UNIT_SP);

    fun toPx(value: Float): Float =
        TypedValue.applyDimension(typedValueUnit, value, Resources.getSystem().displayMetrics)

    fun toDp(value: Float): Float = toPx(value) / Resources.getSystem().displayMetrics.density

    fun toSp(value: Float): Float {
        val resources = Resources.getSystem()
        // DP 10 at density 2 and font scale 1.5 is 20 px, so the result is 20 / 3 = 6.67 sp.
        return toPx(value) / (resources.displayMetrics.density * resources.configuration.fontScale)
    }
}
