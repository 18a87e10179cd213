package com.yandex.mobile.ads.impl

import android.content.Context

/** The SDK's process-wide state: keeps the environment it was initialized with and starts the SDK once. */
internal object Sdk {
    @Volatile
    private var environmentModule: SdkEnvironmentModule2? = null

    fun initialize(context: Context, sdkEnvironmentModule: SdkEnvironmentModule2, onInitialized: () -> Unit) {
        environmentModule = sdkEnvironmentModule
        SdkInitializer.instance.initialize(context)
        onInitialized()
    }
}
