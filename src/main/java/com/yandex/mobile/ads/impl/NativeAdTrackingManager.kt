/*
 * Watches a native ad view's host activity lifecycle and its window attachment, forwarding events
 * to a tracking listener. startTracking stops and drops any earlier trackers before creating new
 * ones, so at most one pair is active at a time, and stopTracking tears both down.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

internal class NativeAdTrackingManager(
    private val activityContextProvider: ActivityContextProvider = ActivityContextProvider(),
    private val windowAttachListenerFactory: WindowAttachListenerFactory = WindowAttachListenerFactory(),
    private val activityLifecycleListenerFactory: ActivityLifecycleListenerFactory = ActivityLifecycleListenerFactory()
) {

    private var activityTracker: ActivityVisibilityTracker? = null
    private var windowAttachTracker: WindowAttachTracker? = null

    fun startTracking(nativeAdView: View, trackingListener: TrackingListener) {
        val appContext = nativeAdView.context

        // Stopping first means a repeated startTracking, even for another view, does not leave the
        // old trackers running.
        activityTracker?.stopTracking(appContext)
        activityTracker = null

        windowAttachTracker?.stop()
        windowAttachTracker = null

        val activity = activityContextProvider.getActivity(nativeAdView.context)

        // The activity tracker is created only when the view's context resolves to an Activity;
        // the window attach tracker is created in every case.
        if (activity != null) {
            activityTracker = activityLifecycleListenerFactory
                .createListener(activity, trackingListener)
                .also { it.startTracking(activity) }
        }

        windowAttachTracker = windowAttachListenerFactory
            .createListener(nativeAdView, trackingListener)
            .also { it.start() }
    }

    /**
     * When nothing is being tracked both fields are null, so calling this again does nothing.
     */
    fun stopTracking(context: Context) {
        activityTracker?.stopTracking(context)
        activityTracker = null
        windowAttachTracker?.stop()
        windowAttachTracker = null
    }

    interface ViewTrackingListener {
        fun onAttached()
        fun onDetached()
    }
}
