package com.yandex.mobile.ads.impl

/**
 * The SDK's initialization before a bidder token is made (SdkInitializerContinuation runs it against
 * a timeout; BidderTokenLoadCallback hears its result). Its implementation is the SDK's BidderTokenLoader.
 */
interface SdkInitializer3 {
    /** Initializes the SDK; null when it succeeded, else the error. */
    suspend fun performInitialization(): AdFetchRequestError?

    /** Tells [listener] that initialization took longer than allowed. */
    fun handleTimeout(listener: BidderTokenLoadListener)

    /** Tells [listener] the result of [performInitialization]. */
    fun handleInitializationResult(listener: BidderTokenLoadListener, error: AdFetchRequestError?)

    interface BidderTokenLoadListener {
        fun onConfigurationReady(
            advertisingConfiguration: AdvertisingConfiguration,
            environmentConfiguration: ProfileData,
        )

        fun onLoadFailed(error: AdFetchRequestError)
    }
}

/** The SDK's advertising configuration that a finished initialization hands on: the SDK configuration it loaded. */
class AdvertisingConfiguration internal constructor(internal val sdkConfiguration: SdkConfiguration? = null)
