/*
 * Reports one ad break's start, end and error events, each as the break plus a fixed event name
 * sent to its AdBreakEventReporter.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdBreakEventTracker(
    context: Context,
    private val adBreak: AdBreak,
) {
    private val eventTracker = AdBreakEventReporter(context)

    fun trackBreakStart() {
        eventTracker.reportEvent(adBreak, "breakStart")
    }

    fun trackBreakEnd() {
        eventTracker.reportEvent(adBreak, "breakEnd")
    }

    fun trackError() {
        eventTracker.reportEvent(adBreak, "error")
    }
}
