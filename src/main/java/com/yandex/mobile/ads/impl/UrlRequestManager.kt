/*
 * Sends URL requests through one process-wide request queue that is created with the application
 * context and started as soon as it is built.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Wrapper for [RequestQueue]
 */
class UrlRequestManager private constructor(
    context: Context,
) {
    /**
     * Only the application context is kept, so the singleton does not hold the Activity passed to
     * getInstance.
     */
    private val appContext = context.applicationContext
    private val requestQueue = RequestQueueFactory.create(appContext, 4).apply { start() }

    /**
     * Sends url request.
     *
     * @param url the url that is requested
     */
    fun sendUrl(url: String) {
        val request = UrlRequest(appContext, url, DefaultRetryPolicy())
        requestQueue.add(request)
    }

    companion object {
        @Volatile
        private var INSTANCE: UrlRequestManager? = null

        /**
         * Double-checked locking: only the first caller's context builds the instance, and later
         * contexts are ignored.
         */
        fun getInstance(context: Context): UrlRequestManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UrlRequestManager(context).also { INSTANCE = it }
            }
        }
    }
}
