package com.yandex.mobile.ads.impl

import android.view.View

/** Tells the listener when the view is attached to a window and detached from it, from [start] to [stop]. */
internal class WindowAttachTracker(
    private val view: View,
    private val trackingListener: TrackingListener,
) : View.OnAttachStateChangeListener {
    fun start() {
        view.addOnAttachStateChangeListener(this)
    }

    fun stop() {
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        trackingListener.onAttached()
    }

    override fun onViewDetachedFromWindow(v: View) {
        trackingListener.onDetached()
    }
}

/** Makes the window attach tracker of a view. */
internal class WindowAttachListenerFactory {
    fun createListener(view: View, trackingListener: TrackingListener): WindowAttachTracker =
        WindowAttachTracker(view, trackingListener)
}

/** What hears an ad view become shown and stop being shown (NativeAdTrackingManager's name for ViewTrackingListener). */
internal typealias TrackingListener = ViewTracker.ViewTrackingListener
