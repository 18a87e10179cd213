package com.yandex.mobile.ads.impl

/** Who an ad event URL is reported for (UrlTrackingExecutor.reportEvent); it takes the data of the ad's events (a click's type ...). */
interface Reporter {
    fun report(reportData: Map<String, Any>)
}
