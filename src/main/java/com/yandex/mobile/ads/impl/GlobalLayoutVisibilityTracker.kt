/*
 * Turns a view's visibility changes into attach and detach events. startTracking and stopTracking
 * add and remove this object as a global layout listener on the view's tree observer. Each layout
 * pass compares the view's visibility with the last value seen.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import android.view.ViewTreeObserver

internal class GlobalLayoutVisibilityTracker(
    view: View,
    private val trackingListener: ViewTracker.ViewTrackingListener,
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val viewReference by LazyPropertyFactory.create(view)
    /**
     * Null until the first layout pass that finds the view, so that pass always reports either
     * onAttached or onDetached.
     */
    private var lastVisibility: Int? = null

    /**
     * Starts tracking views visibility.
     */
    fun startTracking() {
        viewReference?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    /**
     * Stops tracking views visibility.
     */
    fun stopTracking() {
        viewReference?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        viewReference?.let { view ->
            val visibility = view.visibility
            lastVisibility.let { previousVisibility ->
                if (previousVisibility == null || visibility != previousVisibility) {
                    lastVisibility = visibility
                    if (visibility == View.VISIBLE) {
                        trackingListener.onAttached()
                    } else {
                        trackingListener.onDetached()
                    }
                }
            }
        }
    }
}
