package com.yandex.mobile.ads.impl

/** The activity that shows a fullscreen ad, as the ad's controllers reach it. */
internal interface AdActivityListener {
    fun setRequestedOrientation(requestedOrientation: Int)
}
