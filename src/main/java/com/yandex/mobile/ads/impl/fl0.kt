package com.yandex.mobile.ads.impl

import android.app.Activity
import java.lang.ref.WeakReference

/** Remembers the activity last handed to it, without keeping it alive. */
class fl0 {

    private var activity: WeakReference<Activity>? = null

    fun a(): Activity? = activity?.get()

    companion object {
        @JvmStatic
        fun b(owner: fl0, activity: Activity) {
            owner.activity = WeakReference(activity)
        }
    }
}
