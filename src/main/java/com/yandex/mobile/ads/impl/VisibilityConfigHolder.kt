package com.yandex.mobile.ads.impl

import android.content.Context

/** Whether the SDK runs its timed visibility checks of show notices. No file names a setting that turns them off. */
internal class VisibilityConfigHolder private constructor() {
    fun isEnabled(): Boolean = true

    companion object {
        private val instance = VisibilityConfigHolder()

        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): VisibilityConfigHolder = instance
    }
}
