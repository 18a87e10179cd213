package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Tracks that an ad was rendered: while tracking, the first time the ad starts or resumes with its
 * view visible, the ad's render tracking URLs are hit and the render is reported, once.
 */
internal class RenderTrackingManager(
    private val adRenderTracker: AdRenderTracker,
    private val adIdStorageManager: AdIdStorageManager,
    private val adVisibilityValidator: AdVisibilityValidator,
) : ImpressionEventsObservable.Observer {

    private var tracking = false
    private var renderTracked = false

    fun startTracking() {
        tracking = true
    }

    fun stopTracking() {
        tracking = false
    }

    override fun onStarted() = trackRender()

    override fun onResumed() = trackRender()

    private fun trackRender() {
        if (tracking && !renderTracked && adVisibilityValidator.isSuperviewVisible) {
            renderTracked = true
            adIdStorageManager.storeAdId()
            adRenderTracker.trackAndReport()
        }
    }
}

/** Makes an ad view's [RenderTrackingManager], which hears the view's show events. */
internal class RenderTrackingManagerFactory {
    fun createRenderTrackingManager(
        context: Context,
        adResponse: AdResponse<String>,
        adConfiguration: AdRequestConfiguration,
        adIdStorageManager: AdIdStorageManager,
        adVisibilityValidator: AdVisibilityValidator,
        impressionEventsObservable: ImpressionEventsObservable,
    ): RenderTrackingManager {
        val adRenderTracker = AdRenderTracker(
            context, adResponse, adConfiguration, AdStructureType.SINGLE, adResponse.adRenderTrackingUrls
        )
        return RenderTrackingManager(adRenderTracker, adIdStorageManager, adVisibilityValidator)
            .also { impressionEventsObservable.addObserver(it) }
    }
}
