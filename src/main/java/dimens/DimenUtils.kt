package dimens

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts dp and sp sizes to pixels with the display metrics of the system resources, for code
 * that builds views without a context at hand.
 */
object DimenUtils {

    @JvmStatic
    fun getDisplayMetrics(): android.util.DisplayMetrics = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPxFloat(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPxFloat(dp).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun sp(sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)
}

/** This many dp in pixels. */
val Int.dp: Int get() = DimenUtils.dpToPx(this)

/** [dp] dp in pixels, unrounded. */
fun dpFloat(dp: Int): Float = DimenUtils.dpToPxFloat(dp)

/** [dp] dp in pixels. */
fun dp(dp: Int): Int = DimenUtils.dpToPx(dp)
