package display

import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/** Metrics of the device's display, read from the system resources. */
val displayMetrics: DisplayMetrics
    get() = Resources.getSystem().displayMetrics

/** Converts [dp] density-independent pixels to whole pixels of the device's display. */
fun dpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()
