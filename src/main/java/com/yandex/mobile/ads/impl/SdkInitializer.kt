/*
 * Starts the SDK once per SdkInitializer through a shared lazily created instance. Each initialize
 * call first asks SdkStartupChecker whether starting is allowed.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class SdkInitializer private constructor(
    private val sdkStartupChecker: SdkStartupChecker
) {

    constructor(): this(SdkStartupChecker())

    private var isSdkInitialized = false

    fun initialize(context: Context) {
        synchronized(LOCK) {
            // The flag is set only after start returns, so a start that throws leaves it false and
            // a later call tries again.
            if (sdkStartupChecker.canStart(context) && !isSdkInitialized) {
                SdkStarter.start(context)
                isSdkInitialized = true
            }
        }
    }

    internal companion object {
        private val LOCK = Any()

        @Volatile
        private var INSTANCE: SdkInitializer? = null

        val instance: SdkInitializer
            get() = INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: SdkInitializer().also { INSTANCE = it }
            }
    }
}
