/*
 * Receives the result of loading the SDK configuration and turns it into a bidder token result for
 * a listener. When the configuration is ready, the coordinator's loader registry generates a
 * token. Success or failure is logged through the request factory, and the listener is notified by
 * a runnable posted to the coordinator's main handler, so it is called on that handler's thread
 * and not the caller's. A failed SDK initialization takes the same log-and-post path with its own
 * message. Both paths end by reporting a LOAD event with the stored initializer.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class BidderTokenLoadCallback(
    private val adLoadingCoordinator: AdLoadingCoordinator,
    private val context: Context,
    private val adRequestData: RequestParams?,
    private val sdkInitializerMock: SdkInitializer3,
    private val listener: BidderTokenListener
) : SdkInitializer3.BidderTokenLoadListener {

    override fun onConfigurationReady(
        advertisingConfiguration: AdvertisingConfiguration,
        environmentConfiguration: ProfileData
    ) {
        val tokenData = adLoadingCoordinator.loaderRegistry.generateToken(
            context, advertisingConfiguration, environmentConfiguration, adRequestData
        )
        // A null token means generation failed. The logged message is the same text that the
        // listener later receives.
        if (tokenData != null) {
            adLoadingCoordinator.requestFactory.logSuccess(adRequestData)
            adLoadingCoordinator.mainHandler.post {
                notifyTokenLoaded(listener, tokenData)
            }
        } else {
            adLoadingCoordinator.requestFactory.logError(
                adRequestData,
                "Cannot load bidder token. Token generation failed"
            )
            adLoadingCoordinator.mainHandler.post {
                notifyTokenGenerationFailed(listener)
            }
        }
        // This runs on both branches, so each configuration callback reports exactly one LOAD
        // event.
        adLoadingCoordinator.eventReporter.reportEvent(OperationType.LOAD, sdkInitializerMock)
    }

    /**
     * The error object is not passed on: the listener only gets the fixed initialization-failure
     * message.
     */
    override fun onLoadFailed(error: AdFetchRequestError) {
        adLoadingCoordinator.requestFactory.logError(
            adRequestData,
            "Cannot load bidder token. SDK initialization failed."
        )
        adLoadingCoordinator.mainHandler.post {
            notifySdkInitFailed(listener)
        }
        adLoadingCoordinator.eventReporter.reportEvent(OperationType.LOAD, sdkInitializerMock)
    }

    /**
     * These helpers run inside the posted runnables and pass fixed texts or the token string to
     * the listener.
     */
    companion object {
        private fun notifyTokenLoaded(bidderTokenListener: BidderTokenListener, str: String) {
            bidderTokenListener.onBidderTokenLoaded(str)
        }

        private fun notifySdkInitFailed(bidderTokenListener: BidderTokenListener) {
            bidderTokenListener.onBidderTokenFailedToLoad(
                "Cannot load bidder token. SDK initialization failed."
            )
        }

        private fun notifyTokenGenerationFailed(bidderTokenListener: BidderTokenListener) {
            bidderTokenListener.onBidderTokenFailedToLoad(
                "Cannot load bidder token. Token generation failed"
            )
        }
    }
}
