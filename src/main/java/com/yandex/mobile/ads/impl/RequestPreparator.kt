package com.yandex.mobile.ads.impl

import java.net.HttpURLConnection
import java.net.URL

/** Prepares the request that checks whether the ad host can be reached. */
class RequestPreparator(private val url: String) {
    fun prepare(): HttpURLConnection = (URL(url).openConnection() as HttpURLConnection).apply {
        requestMethod = "HEAD"
        connectTimeout = TIMEOUT_MS
        readTimeout = TIMEOUT_MS
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
    }
}
