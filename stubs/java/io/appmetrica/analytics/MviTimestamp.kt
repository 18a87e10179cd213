// Stand-in for the maker's analytics SDK (not the real SDK): a point in time on the uptime clock.
package io.appmetrica.analytics

import android.os.SystemClock

class MviTimestamp private constructor(val uptimeMillis: Long) {

    fun millisSince(other: MviTimestamp): Long = uptimeMillis - other.uptimeMillis

    override fun toString() = "MviTimestamp($uptimeMillis)"

    companion object {
        @JvmStatic
        fun now() = MviTimestamp(SystemClock.uptimeMillis())

        @JvmStatic
        fun fromUptimeMillis(uptimeMillis: Long) = MviTimestamp(uptimeMillis)
    }
}
