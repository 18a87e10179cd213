package com.yandex.mobile.ads.impl

import android.content.Context

/** The [Reporter] of an ad response's event URL (UrlTrackingExecutor.reportAdResponse); it logs the data it is given. */
internal class AdResponseReporter(
    context: Context,
    val adResponse: AdResponse<*>,
    val adConfiguration: AdRequestConfiguration,
    val reportParameters: Any?,
) : Reporter {
    override fun report(reportData: Map<String, Any>) = Logger.d(reportData)
}
