package com.yandex.passport.internal.network

import android.content.Context
import android.net.Uri
import android.os.Build
import com.yandex.passport.common.network.BaseRequestBuilder

/**
 * The parameters that every request to the sign-in service carries: which application asks, in
 * which version, and from which device.
 */
internal class CommonBackendQuery(private val context: Context) {

    private val params: Map<String, String> by lazy {
        val packageName = context.packageName
        val versionName = try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        buildMap {
            put("app_id", packageName)
            versionName?.let { put("app_version_name", it) }
            put("app_platform", "android")
            put("manufacturer", Build.MANUFACTURER)
            put("model", Build.MODEL)
        }
    }

    /** Adds the common parameters to a request's query. */
    fun execute(builder: BaseRequestBuilder) {
        builder.addQueryParameters(params)
    }

    /** Adds the common parameters to a web page's address. */
    fun query(builder: Uri.Builder) {
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
    }
}
