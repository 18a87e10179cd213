/*
 * Starts SDK initialization, either at once or deferred through a main-thread runner when the
 * stored configuration enables the automatic initialization delay. In both cases, Sdk.initialize
 * is called only when the manifest check passes.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class MainThreadSdkInitializer(
    mainThreadHandler: MainThreadHandler,
    private val manifestAnalyzer: ManifestAnalyzer,
    sdkEnvironmentModule: SdkEnvironmentModule2
) {

    private val sdkEnvironmentModule: SdkEnvironmentModule2 = sdkEnvironmentModule
    private val mainThreadRunner: MainThreadRunner2 = MainThreadRunner2(mainThreadHandler)

    private fun initializeIfAllowed(context: Context) {
        if (ManifestAnalyzer.isValid(context)) {
            Sdk.initialize(context, sdkEnvironmentModule) { Logger.logDebug() }
        }
    }

    fun initialize(context: Context) {
        val sdkConfiguration = SdkSettings.Instance.get().getConfiguration(context)
        // A missing configuration counts as no delay, so initialization runs directly on the
        // calling thread.
        if (sdkConfiguration != null && sdkConfiguration.isAutomaticSdkInitializationDelayEnabled) {
            mainThreadRunner.run { initializeIfAllowed(context) }
        } else {
            initializeIfAllowed(context)
        }
    }
}
