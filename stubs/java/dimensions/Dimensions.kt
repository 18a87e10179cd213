// Stand-in for the maker's view DSL (not available): sizes in dp and sp as pixels, by the
// system's display metrics. Only the members the app calls.
package dimensions

import android.content.res.Resources
import android.util.TypedValue

private fun px(unit: Int, value: Int): Float =
    TypedValue.applyDimension(unit, value.toFloat(), Resources.getSystem().displayMetrics)

/** This many dp in pixels. */
val Int.dp: Int get() = px(TypedValue.COMPLEX_UNIT_DIP, this).toInt()

/** This many sp in pixels. */
val Int.sp: Float get() = px(TypedValue.COMPLEX_UNIT_SP, this)

/** This many sp in pixels. */
fun Int.spToPx(): Float = sp
