package com.yandex.mobile.ads.impl

import android.app.Activity
import java.lang.ref.WeakReference

/** Remembers the activity last handed to it, without keeping it alive. */
class WeakActivityHolder3 {

    private var activity: WeakReference<Activity>? = null

    fun getActivity(): Activity? = activity?.get()

    companion object {
        @JvmStatic
        fun setActivity(owner: WeakActivityHolder3, activity: Activity) {
            owner.activity = WeakReference(activity)
        }
    }
}
