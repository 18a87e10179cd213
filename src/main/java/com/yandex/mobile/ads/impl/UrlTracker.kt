package com.yandex.mobile.ads.impl

/** Sends an ad's tracking URL (what UrlTrackingExecutor's tasks run). */
interface UrlTracker {
    fun track(url: String)
}
