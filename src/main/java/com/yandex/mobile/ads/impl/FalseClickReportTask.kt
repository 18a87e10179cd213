package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.tracker.interaction.model.FalseClick

/**
 * This class reports the url of a [FalseClick]
 * when the elapsed time is within its interval.
 *
 * Use [report] method to process task when
 * it's possible.
 */
internal class FalseClickReportTask(
    context: Context,
    adConfiguration: AdRequestConfiguration,
    private val falseClick: FalseClick,
    private val adTracker: UrlTrackingExecutor
) {

    constructor(
        context: Context,
        adConfiguration: AdRequestConfiguration,
        falseClick: FalseClick
    ) : this(context, adConfiguration, falseClick,
        UrlTrackingExecutor(context, adConfiguration)
    )

    fun report(elapsedTimeMillis: Long) {
        // The boundary is inclusive: elapsed time equal to the interval is still reported.
        if (elapsedTimeMillis <= falseClick.interval) {
            adTracker.trackUrl(falseClick.url)
        }
    }

    /** Tracks the url now, whatever time has passed. */
    fun execute(url: String) = adTracker.trackUrl(url)
}
