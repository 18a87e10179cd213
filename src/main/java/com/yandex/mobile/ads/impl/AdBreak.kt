/*
 * Holds one ad break's source, optional id, time offset, break types and tracking event URLs. It
 * exposes them through getters, and AdBreakParameters can be attached after construction.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.video.parser.vmap.configurator.AdBreakParameters

internal class AdBreak(
    private val adSource: AdSource,
    private val breakId: String?,
    private val timeOffset: TimeOffset,
    private val breakTypes: List<String>,
    extensions: ArrayList<AdExtension>,
    private val trackingEvents: HashMap<String, List<String>>,
) : TrackingProvider {

    /**
     * Starts null and is the only field that can change. setAdBreakParameters replaces it, and
     * passing null clears it again.
     */
    private var adBreakParameters: AdBreakParameters? = null

    /**
     * Returns the map passed to the constructor as is, so the caller gets that HashMap's own
     * contents.
     */
    override fun getTrackingEvents(): Map<String, List<String>> {
        return trackingEvents
    }

    fun getAdSource(): AdSource {
        return adSource
    }

    fun getBreakId(): String? {
        return breakId
    }

    fun getBreakTypes(): List<String> {
        return breakTypes
    }

    fun getAdBreakParameters(): AdBreakParameters? {
        return adBreakParameters
    }

    fun getTimeOffset(): TimeOffset {
        return timeOffset
    }

    fun setAdBreakParameters(adBreakParameters: AdBreakParameters?) {
        this.adBreakParameters = adBreakParameters
    }
}
