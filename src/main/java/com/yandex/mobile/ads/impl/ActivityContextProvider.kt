package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Finds the activity that a context belongs to, through the context wrappers around it; null when there is none. */
internal class ActivityContextProvider {
    fun getActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
