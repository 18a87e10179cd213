/*
 * Keeps an ActivityReference pointed at the current activity by reacting to Android lifecycle
 * callbacks. The reference is set once an activity's creation has finished, and cleared when that
 * activity is destroyed or pauses while finishing. The activity property reads back whatever the
 * holder currently stores.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityReferenceCallbacks(
    private val referenceHolder: ActivityReference
) : Application.ActivityLifecycleCallbacks {

    val activity: Activity?
        get() = referenceHolder.getActivity()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        referenceHolder.clearActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Clearing on a finishing pause drops the reference before the later destroy callback
        // arrives.
        if (activity.isFinishing) {
            referenceHolder.clearActivity(activity)
        }
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        referenceHolder.setActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
