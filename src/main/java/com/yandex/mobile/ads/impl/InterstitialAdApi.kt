package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context
import android.os.Looper

/** The ad info that a full-screen ad gives (InterstitialAdShower's name for CoreAdInfo). */
internal typealias AdInfoModel = CoreAdInfo

/** The core of a loaded interstitial (InterstitialAdAdapter's name for InterstitialAdApi). */
internal typealias CoreInterstitialAd = InterstitialAdApi

/** A loaded interstitial ad as the SDK's public ad reaches it. */
internal interface InterstitialAdApi {
    fun reportError(adEventListener: AdEventListenerHolder)

    fun getInfo(): AdInfoModel

    fun show(activity: Activity)
}

/** Shows a loaded interstitial's content and reports its events to the show listener. */
internal interface InterstitialAdContentController {
    fun setShowListener(showListener: AdEventDispatcher)

    fun getAdInfo(): AdInfoModel

    fun show(activity: Activity)
}

/** Makes sure that the SDK's public calls come on the main thread. */
internal class MainThreadUsageValidator(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun assertMainThread() = validate()

    /** AdLoadControllersManager's name for [validate]. */
    fun checkMainThread() = validate()

    fun validate() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Method must be called from the main thread" }
    }
}

/** Makes the errors of a full-screen ad's show. */
internal object ShowErrorFactory {
    fun createAlreadyShownError(): AdPresentationError = AdPresentationError()
}
