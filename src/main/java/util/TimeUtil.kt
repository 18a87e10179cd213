package util

import com.google.android.exoplayer2.util.Util

/** Converts the player's microseconds to milliseconds, keeping its unset and end-of-source marks. */
object TimeUtil {
    fun toMillis(timeUs: Long): Long = Util.usToMs(timeUs)
}
