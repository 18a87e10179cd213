/*
 * Gets bidder tokens in the background through one shared coordinator per process. loadAd returns
 * at once and hands the work to a cached thread pool. On that thread a new BidderTokenLoader is
 * built for each request. The loader is registered with the performance tracker and then started
 * with a callback that carries the caller's listener. Every loader shares this coordinator's
 * executor and its single AdLoadingPhasesManager.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AdLoadingCoordinator private constructor(
    private val sdkEnvironmentModule: SdkEnvironmentModule,
    internal val loaderRegistry: AdLoaderRegistry,
    internal val mainHandler: Handler,
    private val adResponseParser: AdLoadingPhasesManager,
    internal val requestFactory: SdkRequestFactory,
    private val executor: ExecutorService,
    internal val eventReporter: PerformanceTracker,
) {

    constructor(sdkEnvironmentModule: SdkEnvironmentModuleImpl) : this(
        sdkEnvironmentModule,
        AdLoaderRegistry(),
        Handler(Looper.getMainLooper()),
        AdLoadingPhasesManager(),
        SdkRequestFactory(sdkEnvironmentModule.getAnalyticsExtractor()),
        Executors.newCachedThreadPool(),
        PerformanceTracker.Provider.getInstance()
    )

    fun loadAd(context: Context, requestParams: RequestParams?, listener: BidderTokenListener) {
        // Returns at once; loadAdInternal runs on a pooled worker thread, not the caller's thread.
        executor.execute { loadAdInternal(context, requestParams, listener) }
    }

    private fun loadAdInternal(context: Context, requestParams: RequestParams?, listener: BidderTokenListener) {
        val bidderTokenLoader = BidderTokenLoader(
            context,
            sdkEnvironmentModule,
            executor,
            adResponseParser
        )
        // The loader is registered with the tracker before its load starts.
        eventReporter.register(OperationType.LOAD, bidderTokenLoader)
        bidderTokenLoader.load(BidderTokenLoadCallback(this, context, requestParams, bidderTokenLoader, listener))
    }

    companion object {

        private val lock = Any()
    }

    object InstanceProvider {

        // Double-checked locking around the shared instance.
        fun getOrCreate(sdkEnvironmentModule: SdkEnvironmentModuleImpl): AdLoadingCoordinator =
            getInstance() ?: synchronized(lock) {
                // This second check runs under the lock. A thread that waited sees the instance
                // the first thread created, so only the first caller's sdkEnvironmentModule is
                // ever used.
                getInstance() ?: AdLoadingCoordinator(sdkEnvironmentModule).also {
                    setInstance(it)
                }
            }

        @Volatile
        private var instance: AdLoadingCoordinator? = null

        private fun getInstance(): AdLoadingCoordinator? {
            return instance
        }

        private fun setInstance(coordinator: AdLoadingCoordinator) {
            instance = coordinator
        }
    }
}
