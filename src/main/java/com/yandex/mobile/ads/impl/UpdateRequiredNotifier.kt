/*
 * Shows a long toast with a fixed update message. The toast is posted through a handler that, by
 * default, runs on the main looper, so postUpdateToast can be called from a non-UI thread.
 */
package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows a toast on screen asking to update the SDK.
 */
@SuppressLint("StaticFieldLeak")
internal class UpdateRequiredNotifier(context: Context, private val handler: Handler) {

    /**
     * Only the application context is kept, so a passed Activity context is not held by this
     * object.
     */
    private val appContext: Context = context.applicationContext

    constructor(context: Context) : this(context, Handler(Looper.getMainLooper()))

    fun postUpdateToast() {
        handler.post(this::showToast)
    }

    private fun showToast() {
        Toast.makeText(appContext, updateRequiredMessage, Toast.LENGTH_LONG).show()
    }

    companion object {

        private const val updateRequiredMessage = """The Yandex Mobile Ads SDK needs to be """ +
                """updated to the latest version. Details in the logs"""
    }
}
