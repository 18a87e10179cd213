/*
 * Keeps a log of named events, each paired with the milliseconds since the previous one, in
 * synchronized collections.
 */
package com.yandex.passport.internal.report

import android.os.SystemClock

import java.util.Collections

internal class EventTimeline {

    val timestamps = mutableListOf<Pair<String, Long>>().let { Collections.synchronizedList(it) }

    var lastEventTime = 0L

    val values = mutableMapOf<String, String>().let { Collections.synchronizedMap(it) }

    fun addEvent(event: String) {
        val currentTime = SystemClock.elapsedRealtime()
        // Because lastEventTime starts at 0, the first event's interval is the full time since
        // boot.
        val timePassed = currentTime - lastEventTime
        lastEventTime = currentTime
        timestamps.add(Pair(event, timePassed))
    }


}
