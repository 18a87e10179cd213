package com.yandex.mobile.ads.impl

/** The kind of an app ad analytics report; [value] is its name in the report. */
interface AppAdAnalyticsReportType {
    val value: String
}
