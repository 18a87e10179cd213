package com.yandex.mobile.ads.impl

/** Keeps the tracking URLs that can be sent: http(s) ones, each once. */
internal class TrackingUrlFilter {
    fun filterTrackingUrls(urls: List<String>): List<String> =
        urls.filter { it.startsWith("http://") || it.startsWith("https://") }.distinct()
}
