/*
 * Process-wide cache of response strings keyed by request object, created lazily with
 * double-checked locking on a volatile field. Keys are weak, so an entry disappears once its
 * request is no longer strongly reachable; all map access shares one lock.
 */
package com.yandex.mobile.ads.impl

import java.util.WeakHashMap

internal class RequestResponseCache private constructor() {

    private val responseCache = WeakHashMap<Any, String>()

    fun getResponse(request: BaseNetworkRequest<*>): String? {
        synchronized(lock) {
            return responseCache[request]
        }
    }

    fun putResponse(request: NetworkRequest, response: String) {
        synchronized(lock) {
            responseCache.put(request, response)
        }
    }

    companion object {
        private val lock = Any()
        @Volatile
        private var instance: RequestResponseCache? = null

        fun getInstance(): RequestResponseCache {
            return instance ?: synchronized(this) {
                instance ?: RequestResponseCache().also { instance = it }
            }
        }
    }
}
