/*
 * Caches the videos linked from a native ad block one after another through
 * NativeVideoCacheManager. preloadVideos starts the VIDEO_CACHING phase and the first download
 * with a CacheLoadCallback. That callback ends the phase and tells the listener after the first
 * video alone. It then hands a shared URL iterator to a chain of UrlCacheIterator callbacks, each
 * of which starts the next download when its own completes.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class NativeVideoCacheLoader internal constructor(
    context: Context,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
    private val nativeVideoCacheManager: NativeVideoCacheManager,
    private val nativeVideoUrlsProvider: NativeVideoUrlsProvider,
) {
    /**
     * Serializes preloading, cancelling and cache clearing against each other; the callbacks from
     * the cache manager do not take this lock.
     */
    private val lock = Any()

    constructor(context: Context, adLoadingPhasesManager: AdLoadingPhasesManager) : this(
        context = context,
        adLoadingPhasesManager = adLoadingPhasesManager,
        nativeVideoCacheManager = NativeVideoCacheManager(context),
        nativeVideoUrlsProvider = NativeVideoUrlsProvider()
    )

    fun preloadVideos(
        nativeAdBlock: NativeAdBlock,
        videoLoadListener: VideoLoadListener,
        debugEventsReporter: DebugEventsReporterImpl,
    ) {
        synchronized(lock) {
            val nativeAdResponse = nativeAdBlock.nativeAdResponse
            // Each pair holds the video URL in first and the callback name in second.
            val linkedVideoUrls = nativeVideoUrlsProvider.extractVideoUrls(nativeAdResponse)

            // With no videos the listener completes at once, and no caching phase is started.
            if (linkedVideoUrls.isEmpty()) {
                videoLoadListener.onLoadComplete()
                return
            }

            val callback =
                CacheLoadCallback(
                    adLoadingPhasesManager = adLoadingPhasesManager,
                    videoLoadListener = videoLoadListener,
                    nativeVideoCacheManager = nativeVideoCacheManager,
                    urlToRequests = linkedVideoUrls.asSequence().iterator(),
                    debugEventsReporter = debugEventsReporter
                )

            // The phase starts before the first download, and only the first video's outcome ends
            // it.
            adLoadingPhasesManager.startPhase(AdLoadingPhaseType.VIDEO_CACHING)
            val firstUrlToRequest = linkedVideoUrls.first()
            val loadName = firstUrlToRequest.first
            val cacheName = firstUrlToRequest.second
            nativeVideoCacheManager.cacheVideo(
                videoUrl = loadName,
                callback = callback,
                callbackName = cacheName
            )
        }
    }

    fun cancelVideoCaching(requestId: String) {
        synchronized(lock) {
            nativeVideoCacheManager.cancel(requestId = requestId)
        }
    }

    fun clearVideoCache() {
        synchronized(lock) {
            nativeVideoCacheManager.clearCache()
        }
    }

    class UrlCacheIterator(
        private val adLoadingPhasesManager: AdLoadingPhasesManager,
        private val videoLoadListener: VideoLoadListener,
        private val nativeVideoCacheManager: NativeVideoCacheManager,
        private val urlToRequests: Iterator<Pair<String, String>>,
        private val debugEventsReporter: DebugEventsReporter,
    ) : CacheCallback {

        // Caches the next remaining video, chaining a new callback for the one after it
        override fun onCacheComplete() {
            // Once the iterator is exhausted nothing more happens, and the chain stops.
            if (urlToRequests.hasNext()) {
                val requestRow = urlToRequests.next()
                // Each new callback wraps the same iterator, so every completion advances one
                // shared position.
                nativeVideoCacheManager.cacheVideo(
                    videoUrl = requestRow.first,
                    callback = UrlCacheIterator(
                        adLoadingPhasesManager = adLoadingPhasesManager,
                        videoLoadListener = videoLoadListener,
                        nativeVideoCacheManager = nativeVideoCacheManager,
                        urlToRequests = urlToRequests,
                        debugEventsReporter = debugEventsReporter
                    ),
                    callbackName = requestRow.second
                )
            }
        }

        /**
         * An error reports a debug event and starts no further download, so one failed video ends
         * the chain.
         */
        override fun onCacheError() {
            debugEventsReporter.report(CloseTimerEvent.FAILED_TO_CREATE_DOWNLOAD_MANAGER)
        }

        /**
         * A skipped video counts as complete and moves the chain on.
         */
        override fun onCacheSkipped() {
            onCacheComplete()
        }

    }

    /**
     * Callback for the first download. Whatever the outcome, it finishes the phase and reports
     * completion, so the listener never waits for the later videos.
     */
    class CacheLoadCallback(
        private val adLoadingPhasesManager: AdLoadingPhasesManager,
        private val videoLoadListener: VideoLoadListener,
        nativeVideoCacheManager: NativeVideoCacheManager,
        urlToRequests: Iterator<Pair<String, String>>,
        debugEventsReporter: DebugEventsReporterImpl,
    ) : CacheCallback {

        private val nextUrlCallback = UrlCacheIterator(
            adLoadingPhasesManager = adLoadingPhasesManager,
            videoLoadListener = videoLoadListener,
            nativeVideoCacheManager = nativeVideoCacheManager,
            urlToRequests = urlToRequests,
            debugEventsReporter = debugEventsReporter
        )

        override fun onCacheComplete() {
            adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.VIDEO_CACHING)
            videoLoadListener.onLoadComplete()
            nextUrlCallback.onCacheComplete()
        }

        /**
         * On error the listener still gets onLoadComplete, and the chain only reports the error
         * without continuing.
         */
        override fun onCacheError() {
            adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.VIDEO_CACHING)
            videoLoadListener.onLoadComplete()
            nextUrlCallback.onCacheError()
        }

        /**
         * A skip of the first video counts as done: it finishes the phase, notifies the listener
         * and continues the chain.
         */
        override fun onCacheSkipped() {
            onCacheComplete()
        }

    }

}
