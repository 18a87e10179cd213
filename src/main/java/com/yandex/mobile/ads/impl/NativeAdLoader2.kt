/*
 * Owns the in-flight native ad loading items and is the main-thread entry point for single, slider
 * and bulk requests. Each load call posts the creation of one NativeAdLoadingItem. That item is
 * added to the shared list, given the policy that matches its request type, and started. Items
 * report back through removeLoadingItem. The policy setters store the new value for future items
 * and also push it to every item still in the list. destroy drops queued work, destroys all items
 * and empties the list.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

internal class NativeAdLoader2 (
    private val context: Context,
    private val sdkEnvironmentModule: SdkEnvironmentModule,
    private val nativeAdLoadingItems: MutableList<NativeAdLoadingItem>,
    private val mainThreadUsageValidator: MainThreadUsageValidator,
    private val mainThreadExecutor: MainThreadRunner,
    private var adPolicy: AdPolicy?,
    private var bulkPolicy: BulkPolicy?,
    private var sliderPolicy: SliderAdLoadListenerContract?
) : ItemLifecycleListener {

    /**
     * The default list is a CopyOnWriteArrayList, so the forEach loops here walk a snapshot and
     * are not disturbed by removals made while they run.
     */
    constructor(context: Context, sdkEnvironmentModule: SdkEnvironmentModule):
            this(
                context,
                sdkEnvironmentModule,
                CopyOnWriteArrayList(),
                MainThreadUsageValidator(context),
                MainThreadRunner(),
                null,
                null,
                null
            )

    /**
     * The loader must be created on the main thread. Every public method repeats this check.
     */
    init {
        mainThreadUsageValidator.assertMainThread()
    }

    fun destroy() {
        mainThreadUsageValidator.assertMainThread()
        // The queue is cleared first, so load requests posted but not yet run never create items
        // after destroy.
        mainThreadExecutor.clearQueue()
        nativeAdLoadingItems.forEach { it.destroy() }
        nativeAdLoadingItems.clear()
    }

    fun loadSlider(adRequestData: AdRequestData, requestPolicy: ConfigurationUpdateStrategy) {
        val nativeResponseType = AdType2.SLIDER
        val sourceType = SourceType.AD
        mainThreadUsageValidator.assertMainThread()
        // Item creation is deferred through the main-thread runner even though the caller is
        // already on the main thread. A policy set right after this call is therefore stored
        // before the item reads it.
        mainThreadExecutor.runOnMainThread{ addSliderItem(adRequestData, nativeResponseType,
            sourceType, requestPolicy, this)}
    }

    fun loadAd(adRequestData: AdRequestData, requestPolicy: ConfigurationUpdateStrategy) {
        val nativeResponseType = AdType2.AD
        val sourceType = SourceType.AD
        mainThreadUsageValidator.assertMainThread()
        mainThreadExecutor.runOnMainThread {
            addAdItem(adRequestData, nativeResponseType,
                sourceType, requestPolicy, this) }
    }

    /**
     * amountOfAds goes into the request unchanged. It is the only path that asks for more than one
     * ad.
     */
    fun loadBulk(adRequestData: AdRequestData, requestPolicy: ConfigurationUpdateStrategy, amountOfAds: Int) {
        val nativeResponseType = AdType2.BULK
        val sourceType = SourceType.AD
        mainThreadUsageValidator.assertMainThread()
        mainThreadExecutor.runOnMainThread{ addBulkItem(adRequestData, nativeResponseType,
            sourceType, requestPolicy, amountOfAds, this)}
    }

    /**
     * Called by an item when it is done, so finished items stop receiving policy updates and are
     * not destroyed again.
     */
    override fun removeLoadingItem(nativeAdLoadingItem: NativeAdLoadingItem) {
        mainThreadUsageValidator.assertMainThread()
        nativeAdLoadingItems.remove(nativeAdLoadingItem)
    }

    /**
     * Only items that read the ad policy at creation depend on it, but the new value is pushed to
     * every live item whatever its type.
     */
    fun setAdPolicy(adPolicy: AdPolicy?) {
        mainThreadUsageValidator.assertMainThread()
        this.adPolicy = adPolicy
        nativeAdLoadingItems.forEach { it.setAdPolicy(adPolicy) }
    }

    /**
     * The setter takes the concrete implementation but stores it as BulkPolicy, the type new bulk
     * items receive.
     */
    fun setBulkPolicy(bulkPolicy: BulkPolicyImpl?) {
        mainThreadUsageValidator.assertMainThread()
        this.bulkPolicy = bulkPolicy
        nativeAdLoadingItems.forEach { it.setBulkPolicy(bulkPolicy) }
    }

    fun setSliderPolicy(sliderPolicy: SliderAdLoadListenerAdapter?) {
        mainThreadUsageValidator.assertMainThread()
        this.sliderPolicy = sliderPolicy
        nativeAdLoadingItems.forEach { it.setSliderPolicy(sliderPolicy) }
    }

    /**
     * All three builders differ only in the response type, the requested count and the policy they
     * attach. Slider and single ads request 1 ad; bulk requests amountOfAds.
     */
    private companion object {

        fun addSliderItem(
            adRequestData: AdRequestData,
            nativeResponseType: AdType2,
            sourceType: SourceType,
            requestPolicy: ConfigurationUpdateStrategy,
            loader: NativeAdLoader2
        ) {
            val nativeAdLoadingRequest = NativeAdLoadingRequest(
                adRequestData,
                nativeResponseType,
                sourceType,
                requestPolicy,
                1
            )
            val loadingItem = NativeAdLoadingItem(
                loader.context,
                loader.sdkEnvironmentModule,
                nativeAdLoadingRequest,
                loader
            )
            // The item is added to the list before load starts, so a removeLoadingItem call
            // triggered during load finds it.
            loader.nativeAdLoadingItems.add(loadingItem)
            loadingItem.setSliderPolicy(loader.sliderPolicy)
            loadingItem.load()
        }

        fun addAdItem(
            adRequestData: AdRequestData,
            nativeResponseType: AdType2,
            sourceType: SourceType,
            requestPolicy: ConfigurationUpdateStrategy,
            loader: NativeAdLoader2
        ) {
            val nativeAdLoadingRequest = NativeAdLoadingRequest(
                adRequestData,
                nativeResponseType,
                sourceType,
                requestPolicy,
                1
            )
            val loadingItem = NativeAdLoadingItem(
                loader.context,
                loader.sdkEnvironmentModule,
                nativeAdLoadingRequest,
                loader
            )
            loader.nativeAdLoadingItems.add(loadingItem)
            // A single-ad item gets only the ad policy. It sees a slider or bulk policy only if
            // that setter is called later.
            loadingItem.setAdPolicy(loader.adPolicy)
            loadingItem.load()
        }

        fun addBulkItem(
            adRequestData: AdRequestData,
            nativeResponseType: AdType2,
            sourceType: SourceType,
            requestPolicy: ConfigurationUpdateStrategy,
            amountOfAds: Int,
            loader: NativeAdLoader2
        ) {
            val nativeAdLoadingRequest = NativeAdLoadingRequest(
                adRequestData,
                nativeResponseType,
                sourceType,
                requestPolicy,
                amountOfAds
            )
            val loadingItem = NativeAdLoadingItem(
                loader.context,
                loader.sdkEnvironmentModule,
                nativeAdLoadingRequest,
                loader
            )
            loader.nativeAdLoadingItems.add(loadingItem)
            loadingItem.setBulkPolicy(loader.bulkPolicy)
            loadingItem.load()
        }
    }
}
