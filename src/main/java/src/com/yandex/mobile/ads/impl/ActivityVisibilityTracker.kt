/*
 * Turns activity pause and resume callbacks into detach and attach notifications for one context.
 * startTracking registers this object with the PostType helper and stopTracking unregisters it. In
 * between, only callbacks whose activity equals the stored context reach the tracking listener.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.impl.ViewTracker.ViewTrackingListener

internal class ActivityVisibilityTracker(
    context: Context,
    private val trackingListener: ViewTrackingListener,
    private val activityBackgroundListener: PostType,
) : ActivityLifecycleListener {

    /**
     * This is nullable because it is read through the weakReference delegate, and a null value
     * matches no activity, so every callback is then ignored.
     */
    private val contextReference: Context? by weakReference(context)

    override fun onActivityPaused(activity: Activity) {
        if (contextReference == activity) {
            trackingListener.onDetached()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (contextReference == activity) {
            trackingListener.onAttached()
        }
    }

    fun startTracking(activityContext: Context) {
        activityBackgroundListener.startTracking(activityContext, this)
    }

    fun stopTracking(context: Context) {
        activityBackgroundListener.stopTracking(context, this)
    }
}
