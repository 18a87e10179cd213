package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.common.AdImpressionData

/**
 * Tells its listener once that the ad's impression was tracked (the notice manager saw the ad long
 * enough), with the impression data that the ad was given, and stores the ad's id as shown.
 */
internal class ImpressionManager(
    private val listener: Listener,
    private val adIdStorageManager: AdIdStorageManager,
) : ImpressionEventsObservable.Observer {

    /** Hears the ad's impression. */
    interface Listener {
        fun onImpression(impressionData: AdImpressionData?)
    }

    private var impressionData: AdImpressionData? = null
    private var impressionReported = false

    /** Takes the impression data of the ad whose show notices are tracked now. */
    fun trackImpressionData(showNotices: List<ShowNotice>, impressionData: AdImpressionData?) {
        this.impressionData = impressionData
    }

    override fun onImpressionTracked() {
        if (!impressionReported) {
            impressionReported = true
            adIdStorageManager.storeAdId()
            listener.onImpression(impressionData)
        }
    }
}

/** Makes an ad view's [ImpressionManager], which hears the view's impression events. */
internal class ImpressionManagerCreator {
    fun createImpressionManager(
        context: Context,
        listener: ImpressionManager.Listener,
        impressionReporter: ImpressionReporter,
        adIdStorageManager: AdIdStorageManager,
        impressionEventsObservable: ImpressionEventsObservable,
    ): ImpressionManager =
        ImpressionManager(listener, adIdStorageManager).also { impressionEventsObservable.addObserver(it) }
}
