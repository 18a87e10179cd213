package com.yandex.mobile.ads.impl

import android.app.Activity

/** Makes the tracker that tells the listener when the ad's activity resumes (attached) and pauses (detached). */
internal class ActivityLifecycleListenerFactory {
    fun createListener(activity: Activity, trackingListener: TrackingListener): ActivityVisibilityTracker =
        ActivityVisibilityTracker(activity, trackingListener, PostType())
}
