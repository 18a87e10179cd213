package com.yandex.mobile.ads.impl

/** Hears the ad's window resume and pause, and its end, from the EventController it is registered with. */
internal interface LifecycleListener {
    fun resume()

    fun pause()

    fun destroy()
}
