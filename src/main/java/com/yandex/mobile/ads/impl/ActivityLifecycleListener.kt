package com.yandex.mobile.ads.impl

import android.app.Activity

/** Hears the app's activities pause and resume. */
internal interface ActivityLifecycleListener {
    fun onActivityPaused(activity: Activity)

    fun onActivityResumed(activity: Activity)
}
