/*
 * Relays preload outcomes to two audiences: a thread-safe observer set and a caller-owned listener
 * set. Each observer call runs on a snapshot of the observers taken under the set's lock, and a
 * throwing observer is logged and skipped. A throwing listener is not caught. API errors given to
 * cacheError reach listeners at once and are stored under the video's cache key. They are replayed
 * to observers as onRequestError when a request with that key finishes or fails, and are then
 * dropped.
 */
package app.tasks

import android.util.LruCache
import logging.Logger
import net.playerutils.ThreadSafeSet
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.preload_manager.PreloadException

class PreloadNotifier(
    private val listeners: LinkedHashSet<Preloader.PreloadListener>,
    observers: List<PreloadObserver>
) {

    /**
     * The snapshots below are HashSets, so observer call order is not kept.
     */
    private val observers = ThreadSafeSet<PreloadObserver>().apply {
        observers.forEach { add(it) }
    }

    /**
     * Holds at most 64 keys and evicts the least recently used. The key ignores the session id, so
     * errors cached for a video match any later request for the same manifest.
     */
    private val errorCache = LruCache<String, List<PreloadException.ApiCallError>>(64)

    fun onPreloadFailed(request: Preloader.PreloadRequest, exception: PreloadException) {
        // The fourth argument is the cancelled operation's results when they are non-empty, and
        // null otherwise.
        synchronized(observers.items) { observers.items.toHashSet() }
            .runSafe { onPreloadFailed(request, exception, (exception as? PreloadException.CanceledOperationException)?.results?.takeIf { it.isNotEmpty() }) }
        // Listeners only hear a cancellation here, never onPreloadError.
        notifyListeners { onPreloadCancelled(request.videoData, request.videoSessionId, exception) }
        dispatchCachedErrors(request)
    }

    fun onRequestDone(request: Preloader.PreloadRequest) {
        synchronized(observers.items) { observers.items.toHashSet() }
            .runSafe { onRequestDone(request) }
        dispatchCachedErrors(request)
    }

    /**
     * Replays go to observers only, because listeners were told in cacheError. Removing the key
     * afterwards makes each cached error replay once. With nothing cached, only the removal runs.
     */
    fun dispatchCachedErrors(request: Preloader.PreloadRequest) {
        errorCache[request.cacheKey]?.forEach { exception ->
            synchronized(observers.items) { observers.items.toHashSet() }
                .runSafe { onRequestError(request, exception) }
        }
        errorCache.remove(request.cacheKey)
    }

    fun onRequestError(request: Preloader.PreloadRequest, e: PreloadException.ApiCallError) {
        Logger.e(e.cause, "${request.videoSessionId}: Exception caught:")
        synchronized(observers.items) { observers.items.toHashSet() }
            .runSafe { onRequestError(request, e) }
        notifyListeners { (this as? Preloader.ErrorListener)?.notifyApiError(request.videoData, e) }
    }

    fun cacheError(videoData: VideoData, e: PreloadException.ApiCallError) {
        Logger.d(e)

        val key = Preloader.PreloadRequest.CacheKeyFactory.buildCacheKey(videoData)

        // Appends to the list under the key, so replay follows arrival order.
        errorCache[key]?.let { exceptions -> errorCache.put(key, exceptions + e) }
            ?: errorCache.put(key, listOf(e))

        notifyListeners { (this as? Preloader.ErrorListener)?.notifyApiError(videoData, e) }
    }

    private fun Set<PreloadObserver>.runSafe(block: PreloadObserver.() -> Unit) {
        forEach { observer ->
            runCatching { observer.block() }
                .onFailure { Logger.e(it, "notifyObservers") }
        }
    }

    /**
     * Exceptions from listeners reach the caller and stop the loop.
     */
    private inline fun notifyListeners(block: Preloader.PreloadListener.() -> Unit) {
        listeners.forEach(block)
    }

}
