/*
 * Handles an ad click by opening its URL. The call is dropped when there is no context or when the
 * shared ClickThrottle rejects it. Otherwise it reads the browser type from the SDK configuration,
 * reports a default click and notifies the receiver. It then either launches the in-app browser
 * activity or tries an intent-based open, falling back to the browser activity for network URLs.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.SystemClock
import android.webkit.URLUtil
import java.util.concurrent.atomic.AtomicLong

class AdClickHandler(
    sdkEnvironmentModule: SdkEnvironmentModule2,
    private val browserAdActivityLauncher: BrowserAdActivityLauncher
) {
    constructor(sdkEnvironmentModule: SdkEnvironmentModule2) : this(
        sdkEnvironmentModule,
        BrowserAdActivityLauncher(sdkEnvironmentModule)
    )

    fun openUrl(
        context: Context?,
        adConfiguration: AdRequestConfiguration,
        adResponse: AdResponse<*>,
        reporter: Reporter,
        url: String,
        receiver: AdClickReceiver
    ) {
        // Because of short-circuiting, the throttle is consulted only when a context exists, so a
        // call with a null context does not move the throttle's timestamp.
        if (context == null || !ClickThrottle.isClickAllowed()) {
            return
        }

        val sdkConfiguration = SdkSettings.Instance.get().getConfiguration(context)
        var openerType: BrowserType? = null

        // An absent or unmatched configured name leaves openerType null.
        sdkConfiguration?.getBrowserType()?.let { typeName ->
            openerType = BrowserType.values().find { it.getValue() == typeName }
        }

        val isReliableType = false
        // && binds tighter than ||, and isReliableType is false, so only a configured WEBVIEW type
        // selects the browser launcher here.
        val shouldOpenInBrowser = isReliableType && openerType == null || openerType == BrowserType.WEBVIEW

        val reportData = mutableMapOf("click_type" to "default")
        val reportType = ReportEvent.ReportType.AD_LOADING_RESULT
        reporter.report(reportData)

        receiver.send(9, null)

        if (shouldOpenInBrowser && TypeUtils.isValidUrl(url)) {
            browserAdActivityLauncher.launch(context, adResponse, receiver, adConfiguration, url)
            return
        }

        // Only when the intent-based open fails do http/https URLs fall back to the browser
        // launcher; other schemes are then dropped without opening anything.
        if (UrlOpenChecker(UrlIntentProvider()).tryOpen(context, url)) {
            receiver.send(7, null)
        } else if (URLUtil.isNetworkUrl(url)) {
            browserAdActivityLauncher.launch(context, adResponse, receiver, adConfiguration, url)
        }
    }

    object ClickThrottle {
        /**
         * Starting 2000 ms in the past lets the very first click through, since 2000 is outside
         * 0..1000.
         */
        private val lastClickTime = AtomicLong(SystemClock.elapsedRealtime() - 2000L)

        // Rejects a click that follows the previous one within a second.
        fun isClickAllowed(): Boolean {
            val currentClickTime = SystemClock.elapsedRealtime()
            // getAndSet records every click, rejected ones included, so taps at 0, 800 and 1600 ms
            // let only the first through: each later gap is 800 ms, measured from the previous
            // tap.
            val elapsedSinceLastClick = currentClickTime - lastClickTime.getAndSet(currentClickTime)
            // The range is inclusive, so a gap of exactly 1000 ms is still rejected, while a
            // negative gap passes.
            return elapsedSinceLastClick !in 0L..1000L
        }
    }
}
