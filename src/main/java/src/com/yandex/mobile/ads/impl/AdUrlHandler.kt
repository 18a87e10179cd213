/*
 * Passes each URL it receives to the tracking executor, together with the target URL handler and
 * the reporter.
 */
package com.yandex.mobile.ads.impl

internal class AdUrlHandler(
    private val adTracker: UrlTrackingExecutor,
    private val targetUrlHandler: TargetUrlHandler,
    private val reporter: Reporter,
) : AdUrlListener {

    override fun handleUrl(url: String) {
        adTracker.reportEvent(url, targetUrlHandler, reporter)
    }
}
