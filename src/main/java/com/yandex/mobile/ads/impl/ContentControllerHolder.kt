package com.yandex.mobile.ads.impl

import java.util.concurrent.ConcurrentHashMap

/** Holds each full-screen ad's show request under the id that its activity's intent carries. */
internal class ContentControllerHolder private constructor() {
    private val requests = ConcurrentHashMap<Long, AdShowRequest>()

    fun put(id: Long, request: AdShowRequest) {
        requests[id] = request
    }

    fun remove(id: Long): AdShowRequest? = requests.remove(id)

    companion object {
        private val instance = ContentControllerHolder()

        fun getInstance(): ContentControllerHolder = instance
    }
}
