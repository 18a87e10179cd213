package com.yandex.mobile.ads.impl

/** Hears that the SDK's ad blocker detection has finished. */
fun interface AdBlockerListener {
    fun onAdBlockerDetectionCompleted()
}

/** Runs the ad blocker detection and suspends until it has finished. */
internal interface AdBlockerController {
    suspend fun detectAdBlocker()
}
