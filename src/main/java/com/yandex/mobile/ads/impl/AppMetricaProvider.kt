package com.yandex.mobile.ads.impl

import android.content.Context

/** The app's analytics (AppMetrica) as the SDK's environment holds it, for the app's context (no member is read yet). */
internal class AppMetricaProvider(val context: Context)

/** Makes the SDK environment's [AppMetricaProvider]. */
internal object AppMetricaProviderFactory {
    fun create(context: Context): AppMetricaProvider = AppMetricaProvider(context)
}
