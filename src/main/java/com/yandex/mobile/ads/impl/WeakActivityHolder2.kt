package com.yandex.mobile.ads.impl

import android.app.Activity
import java.lang.ref.WeakReference

/** Remembers the activity last handed to it, without keeping it alive. */
class WeakActivityHolder2 {

    var activity: WeakReference<Activity>? = null
        private set

    companion object {
        @JvmStatic
        fun setActivity(owner: WeakActivityHolder2, activity: Activity) {
            owner.activity = WeakReference(activity)
        }
    }
}
