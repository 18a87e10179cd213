package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * Uses [InstreamAdLoadingController] to load instream ad with [VmapRequestConfig].
 */
internal class LoadingController(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    private val vmapRequestConfig: VmapRequestConfig,
    private val instreamAdLoadingController: InstreamAdLoadingController,
) {
    /**
     * Clears the listener, so the result of an ad requested by [loadAd] is no longer delivered.
     */
    fun cancel() {
        // A load already in progress still runs; only delivery of its result is dropped.
        instreamAdLoadingController.setListener(null)
    }

    /**
     * Loads ad with [vmapRequestConfig] and reports the result to [loadListener].
     */
    fun loadAd(adViewGroup: ViewGroup, friendlyOverlays: List<FriendlyOverlay>, loadListener: LoadingListener) {
        // A new call replaces the adapter of any earlier call, so only the latest loadListener
        // receives a result.
        val adapterListener = InstreamLoadListenerAdapter(adViewGroup, friendlyOverlays, loadListener)
        instreamAdLoadingController.setListener(adapterListener)
        instreamAdLoadingController.load(vmapRequestConfig)
    }

    interface LoadingListener {
        fun onLoaded(adViewGroup: ViewGroup, friendlyOverlays: List<FriendlyOverlay>, instreamAd: InstreamAd)
        fun onFailed(reason: String)
    }

    /**
     * InstreamAdListener that wraps [LoadingListener]. Holds the view group and the overlays' views
     * by weak references and notifies [loadListener].
     */
    class InstreamLoadListenerAdapter(
        viewGroup: ViewGroup,
        friendlyOverlays: List<FriendlyOverlay>,
        instreamAdLoadListener: LoadingListener,
    ) : InstreamAdLoadListener {
        private val loadListener = instreamAdLoadListener
        /**
         * Weak references let the view group and the overlays' views be collected if their screen
         * goes away before loading finishes; the list itself, often built just for the call, is not.
         */
        private val viewGroupRef: WeakReference<ViewGroup> = WeakReference(viewGroup)
        private val overlayViewRefs: List<WeakReference<View>> = friendlyOverlays.map { WeakReference(it.view) }

        override fun onInstreamAdLoaded(instreamAd: InstreamAd) {
            val viewGroup = viewGroupRef.get()
            // Overlays whose views were collected are left out, so the ad can still be shown without them.
            val friendlyOverlays = overlayViewRefs.mapNotNull { it.get() }.map(::FriendlyOverlay)
            if (viewGroup != null) {
                loadListener.onLoaded(viewGroup, friendlyOverlays, instreamAd)
            } else {
                // A collected view group turns a successful load into a failure, because there is
                // nowhere to show the ad.
                loadListener.onFailed("Ad was received but there's no view group to display it")
            }
        }

        override fun onInstreamAdFailedToLoad(reason: String) {
            loadListener.onFailed(reason)
        }
    }
}
