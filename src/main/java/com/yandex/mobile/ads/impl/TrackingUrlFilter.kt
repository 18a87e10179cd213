package com.yandex.mobile.ads.impl

/** Leaves out tracking URLs that lead nowhere. */
internal class TrackingUrlFilter {
    fun filterTrackingUrls(urls: List<String>): List<String> = urls.filter { it != BLANK_PAGE }

    private companion object {
        const val BLANK_PAGE = "about:blank"
    }
}
