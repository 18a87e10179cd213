package com.yandex.mobile.ads.impl

import android.content.res.Configuration

/** Hears the ad activity's window events: configuration changes, resume and pause. */
internal interface EventController {
    fun onConfigurationChanged(config: Configuration)
    fun onResume()
    fun onPause()

    /** [listener] hears the window's resume and pause from now on, until it is unregistered. */
    fun register(listener: LifecycleListener)

    fun unregister(listener: LifecycleListener)
}
