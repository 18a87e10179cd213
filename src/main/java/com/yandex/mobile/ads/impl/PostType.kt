/*
 * Forwards the app's activity pauses and resumes to listeners: startTracking registers a forwarder
 * for each listener on the Application, and stopTracking unregisters it. Both run under the
 * instance lock, which guards the listener map.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Hands the app's activity pauses and resumes to [ActivityLifecycleListener]s, each one from
 * [startTracking] until [stopTracking] (ActivityVisibilityTracker's activity background listener).
 */
internal class PostType {
    /**
     * Keeps each listener's own forwarder, since unregistering needs the very object that was
     * registered.
     */
    private val callbacks = HashMap<ActivityLifecycleListener, Application.ActivityLifecycleCallbacks>()

    @Synchronized
    fun startTracking(context: Context, listener: ActivityLifecycleListener) {
        // Without an Application context nothing is registered and no entry is kept.
        val application = context.applicationContext as? Application ?: return
        // A second start for a listener that is already tracked returns here, so its events are
        // not forwarded twice.
        if (callbacks.containsKey(listener)) return
        val forwarder = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) = listener.onActivityPaused(activity)
            override fun onActivityResumed(activity: Activity) = listener.onActivityResumed(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        }
        callbacks[listener] = forwarder
        application.registerActivityLifecycleCallbacks(forwarder)
    }

    @Synchronized
    fun stopTracking(context: Context, listener: ActivityLifecycleListener) {
        // A listener that isn't tracked returns here. The entry is removed even when no
        // Application is found to unregister from.
        val forwarder = callbacks.remove(listener) ?: return
        (context.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(forwarder)
    }
}
