/*
 * Lazily creates one SdkEnvironment per process, holding an environment configuration and an
 * AppMetricaProvider built from the application context.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class SdkEnvironment(
    appContext: Context,
    val environmentConfiguration: EnvironmentConfiguration,
    val appMetricaProvider: AppMetricaProvider,
) {

    companion object {

        const val VERSION = 0

        private var instance: SdkEnvironment? = null

        private val lock = Any()

        fun getInstance(context: Context): SdkEnvironment = (instance ?: synchronized(lock) {
            // Creation runs under the lock and rechecks instance, so concurrent first callers
            // build only one environment; the provider gets the application context, not the one
            // passed in.
            val appContext = context.applicationContext

            instance ?: run {
                val instance = SdkEnvironment(
                    appContext = appContext,
                    environmentConfiguration = EnvironmentConfiguration(),
                    appMetricaProvider = AppMetricaProviderFactory.create(appContext),
                )
                Companion.instance = instance

                instance
            }
        })

    }

    init {
        emptyMap<Any, Any>()
    }

}
