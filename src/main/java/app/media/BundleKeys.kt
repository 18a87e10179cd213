package app.media

import com.google.android.exoplayer2.util.Util

/**
 * Bundle keys of a saved star rating: its rating type, then the number of stars and the rating
 * given, as the player library writes them.
 */
object BundleKeys {
    @JvmField
    val TYPE: String = Util.intToStringMaxRadix(0)

    @JvmField
    val KEY_COUNT: String = Util.intToStringMaxRadix(1)

    @JvmField
    val KEY_VALUE: String = Util.intToStringMaxRadix(2)
}
