package com.yandex.mobile.ads.impl

import android.app.Activity
import java.lang.ref.WeakReference

/** Remembers the activity last handed to it, without keeping it alive. */
class il1 {

    var activity: WeakReference<Activity>? = null
        private set

    companion object {
        @JvmStatic
        fun b(owner: il1, activity: Activity) {
            owner.activity = WeakReference(activity)
        }
    }
}
