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

        /** The SDK may start only when the app's manifest grants it the network (INTERNET). */
        fun isValid(context: Context): Boolean =
            context.packageManager.checkPermission(Manifest.permission.INTERNET, context.packageName) ==
                PackageManager.PERMISSION_GRANTED
    }
}
