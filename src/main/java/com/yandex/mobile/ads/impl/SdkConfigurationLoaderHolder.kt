/*
 * Turns the callback-based configuration loader into a suspending call that runs on the given
 * dispatcher and returns either a success with the configuration or a failure with the request
 * error. The secondary constructor creates the default sensitive mode checker and loader, so
 * callers only pass the environment objects, while the primary one accepts them directly.
 * Cancelling the calling coroutine cancels the load instead of resuming with a result.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal class SdkConfigurationLoaderHolder @VisibleForTesting constructor(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    environmentController: SdkEnvironment,
    advertisingConfiguration: AdvertisingConfiguration,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val sensitiveModeChecker: SensitiveModeChecker,
    private val sdkConfigurationLoader: SdkConfigurationLoader,
) {

    /**
     * The default loader is given the application context rather than the passed context, which
     * outlives any activity context a caller might supply.
     */
    constructor(
        context: Context,
        sdkEnvironmentModule: SdkEnvironmentModule2,
        environmentController: SdkEnvironment,
        advertisingConfiguration: AdvertisingConfiguration,
        coroutineDispatcher: CoroutineDispatcher,
    ) : this(
        context,
        sdkEnvironmentModule,
        environmentController,
        advertisingConfiguration,
        coroutineDispatcher,
        SensitiveModeChecker(),
        SdkConfigurationLoader(
            context.applicationContext,
            sdkEnvironmentModule.getComponent(),
            advertisingConfiguration,
            environmentController,
        )
    )

    suspend fun loadSdkConfiguration(): SdkConfigurationLoadResult {
        val sdkConfiguration: SdkConfigurationLoadResult = withContext(coroutineDispatcher) {
            // Suspends until one of the listener methods resumes the continuation, so the call
            // returns only after the loader reports success or failure.
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation {
                    // Do not complete a continuation on cancellation.
                    sdkConfigurationLoader.cancelLoading()
                }
                sdkConfigurationLoader.load(
                    sensitiveModeChecker,
                    object : SdkConfigurationLoader.Listener {

                        override fun onLoadFailure(error: RequestError) {
                            // isActive prevents a second resume, which would throw, and drops the
                            // result when the call has already been cancelled.
                            if (continuation.isActive) {
                                continuation.resume(
                                    SdkConfigurationLoadResult.Failure(error)
                                )
                            }
                        }

                        override fun onLoadSuccess(sdkConfiguration: SdkConfiguration) {
                            if (continuation.isActive) {
                                continuation.resume(
                                    SdkConfigurationLoadResult.Success(sdkConfiguration)
                                )
                            }
                        }
                    }
                )
            }
        }
        return sdkConfiguration
    }
}
