package com.yandex.mobile.ads.impl

import android.content.Context

/** The [Reporter] of an ad response's event URL (UrlTrackingExecutor.reportAdResponse); no member is read yet. */
internal class AdResponseReporter(
    context: Context,
    val adResponse: AdResponse<*>,
    val adConfiguration: AdRequestConfiguration,
    val reportParameters: Any?,
) : Reporter
