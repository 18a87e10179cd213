package com.yandex.mobile.ads.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/** Reads the SDK's settings from the app's manifest (application meta-data). */
internal class ManifestAnalyzer {
    /** The ad server host that the app names in its manifest, if it names one. */
    fun readManifestHost(context: Context): String? = try {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(AD_HOST_KEY)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    companion object {
        private const val AD_HOST_KEY = "com.yandex.mobile.ads.AD_HOST"

        /** Whether the app's manifest turns the SDK's log on or off (meta-data `com.yandex.mobile.ads.LOGGING`); null where it doesn't say. */
        fun isLoggingEnabled(context: Context): Boolean? = readFlag(context, "com.yandex.mobile.ads.LOGGING")

        /** Whether the app's manifest turns the SDK's debug mode on or off (meta-data `com.yandex.mobile.ads.DEBUG_MODE`); null where it doesn't say. */
        fun isDebugModeEnabled(context: Context): Boolean? = readFlag(context, "com.yandex.mobile.ads.DEBUG_MODE")

        private fun readFlag(context: Context, key: String): Boolean? = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.takeIf { it.containsKey(key) }?.getBoolean(key)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

        /** The SDK may start only when the app's manifest grants it the network (INTERNET). */
        fun isValid(context: Context): Boolean =
            context.packageManager.checkPermission(Manifest.permission.INTERNET, context.packageName) ==
                PackageManager.PERMISSION_GRANTED
    }
}
