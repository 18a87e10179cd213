package app.util

import android.os.SystemClock

/** The clock that playback timing and video session ids read. */
class TimeProvider {
    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
