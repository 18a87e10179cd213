package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the SDK runs its timed visibility checks of show notices: on, unless the app's manifest turns them
 * off (meta-data `com.yandex.mobile.ads.VISIBILITY_TRACKING`). Read once per process.
 */
internal class VisibilityConfigHolder private constructor(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled

    companion object {
        private const val VISIBILITY_TRACKING_KEY = "com.yandex.mobile.ads.VISIBILITY_TRACKING"

        @Volatile
        private var instance: VisibilityConfigHolder? = null

        fun getInstance(context: Context): VisibilityConfigHolder =
            instance ?: synchronized(this) {
                instance ?: VisibilityConfigHolder(readEnabled(context)).also { instance = it }
            }

        private fun readEnabled(context: Context): Boolean = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getBoolean(VISIBILITY_TRACKING_KEY, true) ?: true
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
    }
}
