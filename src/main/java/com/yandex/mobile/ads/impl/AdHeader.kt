package com.yandex.mobile.ads.impl

/** The ad server's response headers that the SDK reads, each under its HTTP header name. */
internal enum class AdHeader(val headerName: String) {
    AD_AB_EXPERIMENTS("x-ad-ab-experiments"),
    AD_ANALYTICS_PARAMETERS("x-ad-analytics-parameters"),
    USER_AGENT("User-Agent"),
}

/** The value of the given header, its name matched regardless of case as HTTP names are. */
internal fun Map<String, String>.getHeaderValue(header: AdHeader): String? =
    entries.firstOrNull { it.key.equals(header.headerName, ignoreCase = true) }?.value
