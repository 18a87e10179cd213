package com.yandex.mobile.ads.impl

import android.content.Context

/** Loads a banner's ad from its response (BannerAdLoader); [destroy] lets go of it. */
interface BannerAdLoaderInterface {
    fun loadAd(context: Context, adResponse: AdResponse<String>)

    fun getAdInfo(): String?

    fun destroy(context: Context)
}

/**
 * Told once an ad has been created, or why it could not be (BannerAdLoader's plain listener). It is
 * also an [AdCreationListener], so an [HtmlAdCreator] can tell it under that listener's names.
 */
interface AdCreatedListener<T> : AdCreationListener<T> {
    fun onAdCreated(ad: T)

    fun onAdCreationFailed(adFetchRequestError: AdFetchRequestError)

    override fun onCreated(ad: T) = onAdCreated(ad)

    override fun onCreationFailed(adFetchRequestError: AdFetchRequestError) = onAdCreationFailed(adFetchRequestError)
}

/** Creates the ad of a response: [createAd] creates it, [release] lets go of the ad being created. */
interface AdCreationHandler<T> {
    fun createAd(context: Context, adResponse: AdResponse<String>, listener: AdCreatedListener<T>)

    fun release()
}

/** The SDK's creator of a banner's HTML ad. */
interface SdkBannerHtmlAdCreator : HtmlAdCreator<BannerAd>

/** Reports an ad response to the adapters' reports, with extra report data or without. */
interface AdapterReporter {
    fun report(context: Context, adResponse: AdResponse<String>, reportData: Map<String, Any>?)

    fun report(context: Context, adResponse: AdResponse<String>)
}

/** A created banner ad: [setWebViewListener] sets the listener of its web view. */
interface BannerAd {
    fun setWebViewListener(listener: BannerAdWebViewListener)
}

/** The listener of a banner ad's web view; it holds the creation listener that the ad was created for. */
class BannerAdWebViewListener(private val adCreationListener: AdCreatedListener<BannerAd>)
