package com.yandex.mobile.ads.impl

import android.content.Context
import okhttp3.OkHttpClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One name of the SDK's request queue, as [LazyProvider] calls it. */
typealias NetworkRequestQueue = RequestQueue

/**
 * Runs requests on [threadPoolSize] worker threads. Requests that are added before [start] wait
 * for it.
 */
class RequestQueue(private val threadPoolSize: Int) {
    private val client = OkHttpClient()
    private val pending = mutableListOf<BaseNetworkRequest<*>>()
    private var executor: ExecutorService? = null

    @Synchronized
    fun start() {
        if (executor != null) return
        val started = Executors.newFixedThreadPool(threadPoolSize)
        executor = started
        pending.forEach { request -> started.execute { request.perform(client) } }
        pending.clear()
    }

    @Synchronized
    fun add(request: BaseNetworkRequest<*>) {
        val started = executor
        if (started == null) pending += request else started.execute { request.perform(client) }
    }
}

/** Makes the SDK's request queues; each is started by its caller. */
object RequestQueueFactory {
    @JvmStatic
    fun create(context: Context, threadPoolSize: Int): RequestQueue = RequestQueue(threadPoolSize)
}
