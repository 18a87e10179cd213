/*
 * Appends a ctime parameter holding the current time in milliseconds to a URL, unless the SDK
 * configuration explicitly turns off timestamping of tracking URLs.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * This class is used to add current time to URL.
 */
internal class UrlTimestamper(
    context: Context,
    private val sdkSettings: SdkSettings
) {

    constructor(context: Context) : this(context, SdkSettings.Instance.get())

    private val applicationContext = context.applicationContext

    fun withTimestamp(url: String): String {
        val configuration = sdkSettings.getConfiguration(applicationContext)
        // A null configuration still gets a timestamp; only an explicit false skips it.
        if (configuration?.timeStampingTrackingUrlsEnabled == false) {
            return url
        }

        var param = '?'
        val hasParam = url.indexOf('?') != -1
        if (hasParam) {
            param = '&'
        }

        return appendTimestamp(url, System.currentTimeMillis().toString(), param)
    }

    private fun appendTimestamp(
        url: String,
        timestamp: String,
        param: Char
    ): String {
        // An empty URL gets no separator, which yields just "ctime=<millis>".
        val symbol: String = if (url.isEmpty()) {
            ""
        } else {
            param.toString()
        }

        return "$url${symbol}ctime=$timestamp"
    }
}
