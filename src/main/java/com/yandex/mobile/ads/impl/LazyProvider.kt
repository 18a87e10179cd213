/*
 * Holds one process-wide network request queue, created and started on first use and shared by
 * every later caller.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

object LazyProvider{
    @Volatile
    private var requestQueue: NetworkRequestQueue? = null
    private val lock = Any()
    @JvmStatic
    fun getInstance(context: Context): NetworkRequestQueue {
        return requestQueue ?: synchronized(lock) {
            // The second null check under the lock stops a racing thread from creating and
            // starting a second queue.
            requestQueue ?: RequestQueueFactory.create(context,1)
                .also {
                    requestQueue = it
                    it.start()
                }
        }
    }
}
