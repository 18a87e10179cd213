package com.yandex.mobile.ads.impl

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds the current activity weakly, so a held reference never keeps a destroyed one alive. */
internal class ActivityReference(activity: Activity?) {
    private var reference = WeakReference(activity)

    fun getActivity(): Activity? = reference.get()

    fun setActivity(activity: Activity) {
        reference = WeakReference(activity)
    }

    /** Clears only when the given activity is the held one; a newer activity stays. */
    fun clearActivity(activity: Activity) {
        if (reference.get() === activity) reference.clear()
    }
}
