/*
 * Starts the fullscreen ad activity by storing the show request in a shared holder under a newly
 * generated id, which is also passed to the intent factory. If the activity cannot be started, the
 * stored entry is removed so it does not stay in the holder, and the failure is logged and
 * reported.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class FullscreenAdLauncher(
    sdkEnvironmentModule: SdkEnvironmentModule2,
    private val reporter: ErrorReporter,
    private val intentCreator: AdActivityIntentFactory,
) {

    constructor(
        sdkEnvironmentModule: SdkEnvironmentModule2
    ) : this(
        sdkEnvironmentModule = sdkEnvironmentModule,
        reporter = sdkEnvironmentModule.getReporter(),
        intentCreator = AdActivityIntentFactory(sdkEnvironmentModule.getActivityConfiguration())
    )

    fun showAd(
        context: Context,
        adActivityData: AdShowRequest
    ) {
        val adActivityIntentParametersHolder = IdGenerator.nextId()
        val intent = intentCreator.createIntent(
            context,
            adActivityIntentParametersHolder,
        )

        val contentControllerHolder = ContentControllerHolder.getInstance()
        // The request is stored before startActivity is called, and it stays in the holder only if
        // the launch does not throw.
        contentControllerHolder.put(
            adActivityIntentParametersHolder,
            adActivityData,
        )

        try {
            // startActivity can throw, for example ActivityNotFoundException when no activity
            // matches the intent.
            context.startActivity(intent)
        } catch (exception: Exception) {
            contentControllerHolder.remove(adActivityIntentParametersHolder)
            val message = "Failed to show Fullscreen Ad. Exception: $exception"
            SdkLogger.log(message)
            reporter.reportError("Failed to show Fullscreen Ad", exception)
        }
    }
}
