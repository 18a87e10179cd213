/*
 * Keeps one process-wide holder of the current activity, guarded by this object's lock. The first
 * register call with a context whose application context is an Application installs the lifecycle
 * callbacks, and getCurrentActivity reads the activity they hold.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import android.app.Application
import android.content.Context

object ActivityTracker {
    private var lifecycleCallbacks: ActivityReferenceCallbacks? = null

    @JvmStatic
    fun getCurrentActivity(): Activity? = synchronized(this) { lifecycleCallbacks?.activity }

    @JvmStatic
    fun register(context: Context) {
        synchronized(this) {
            // Runs only once; if the application context is not an Application, nothing is stored
            // and a later call tries again.
            if (lifecycleCallbacks == null) {
                val applicationContext = context.applicationContext
                if (applicationContext is Application) {
                    // The starting activity is kept only when the context is itself an Activity
                    // that is neither finishing nor destroyed; otherwise the reference starts
                    // empty.
                    val activity = (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }
                    val callbacks = ActivityReferenceCallbacks(ActivityReference(activity))
                    lifecycleCallbacks = callbacks
                    applicationContext.registerActivityLifecycleCallbacks(callbacks)
                }
            }
        }
    }
}
