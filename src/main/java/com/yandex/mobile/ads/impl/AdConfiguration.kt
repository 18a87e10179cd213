/*
 * Carries the settings of one ad request through loading: the ad type, environment, listeners and
 * page data are set here and read by the loading code. The ad unit id and size info live in their
 * own configurators, and the common configuration, design profile and tags live in the common
 * request configuration, so these properties read and write through them instead of keeping
 * copies. The secondary constructor gives each instance fresh, unshared configurators, while the
 * primary constructor lets callers pass shared ones.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.base.model.MediationNetwork

class AdConfiguration(
    val adType: AdInfo2,
    val sdkEnvironmentModule: SdkEnvironmentModule2,
    val commonAdRequestConfiguration: CommonAdRequestConfiguration,
    private val adUnitIdConfigurator: AdUnitIdConfigurator,
    private val sizeInfoConfigurator: SizeInfoConfigurator
) {

    /**
     * Nothing is stored here. If the configurator passed to the primary constructor is shared,
     * another holder of it sees every id written through this property.
     */
    var adUnitId: String?
        get() = adUnitIdConfigurator.adUnitId
        set(adUnitId) {
            adUnitIdConfigurator.adUnitId = adUnitId
        }

    var adRequestData: RequestData? = null

    var adHeight: Int = 0

    /**
     * Set once at construction and read-only, unlike adHeight.
     */
    val adWidth: Int = AdSizeDefaults.FULL_WIDTH

    var mediationNetwork: MediationNetwork? = null

    var adLoadListener: AdLoadListener<*>? = null

    var adEventListener: AdType2? = null

    /** Tags the request with the native ad type that its loader builds. */
    fun registerAdType(adType: AdType2) {
        adEventListener = adType
    }

    var adRequestListener: AdRequestEvents.AdRequestListener? = null

    val sizeInfo: AdSizeInfo?
        get() = sizeInfoConfigurator.getSizeInfo()

    /**
     * Each read asks the common request configuration again, so a later addConfiguration call
     * shows up in the next read.
     */
    val commonConfiguration: CommonConfiguration
        get() = commonAdRequestConfiguration.getCommonConfiguration()

    val designConfiguration: ProfileData
        get() = commonAdRequestConfiguration.getDesignConfiguration()

    val tags: List<String>
        get() = commonAdRequestConfiguration.getTags()

    var age: Int? = null

    var subtitle: String? = null

    var description: String? = null

    var pageId: String? = null

    var pageTitle: String? = null

    var isUnitTesting = true


    fun setSizeInfo(sizeInfo: AdSizeInfo?) {
        sizeInfoConfigurator.setSizeInfo(sizeInfo)
    }

    fun addConfiguration(configuration: CommonConfiguration) {
        commonAdRequestConfiguration.addConfiguration(configuration)
    }


    fun addConfiguration(profileData: ProfileData) {
        commonAdRequestConfiguration.addConfiguration(profileData)
    }


    constructor(adInfo: AdInfo2, sdkEnvironmentModule: SdkEnvironmentModule2) : this(
        adInfo,
        sdkEnvironmentModule,
        CommonAdRequestConfiguration(),
        AdUnitIdConfigurator(),
        SizeInfoConfigurator(),
    )
}
