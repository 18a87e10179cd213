package com.yandex.mobile.ads.impl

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

    private companion object {
        const val AD_HOST_KEY = "com.yandex.mobile.ads.AD_HOST"
    }
}
