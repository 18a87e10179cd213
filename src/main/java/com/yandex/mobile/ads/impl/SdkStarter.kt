package com.yandex.mobile.ads.impl

import android.content.Context

/** Starts the SDK's process-wide parts once SdkInitializer allows it: the current-activity tracking. */
internal object SdkStarter {
    fun start(context: Context) {
        ActivityTracker.register(context)
    }
}
