/*
 * Fills the video cache in the background. preload claims a manifest URL in the running map, and a
 * task writes that URL with a CacheWriter under a time limit. Success is recorded in the LRU
 * cache, and each outcome reaches the listeners through notify. shutdown cancels whatever is still
 * running.
 */
package app.tasks

import android.net.Uri
import android.os.Handler
import android.util.LruCache
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import logging.Logger
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.preload_manager.PreloadException

/**
 * Preloads videos into the video cache: each preload writes the video's manifest through the
 * cache data source on the executor (at most [workers] at once), within [timeout] seconds.
 * Listeners are told on [handler].
 */
class PreloadTask(
    private val executor: ExecutorService,
    private val workers: Int,
    private val cacheDataSourceFactory: DataSource.Factory,
    private val cacheInstance: Cache,
    private val cacheFactory: CacheDataSource.Factory,
    private val bandwidthMeter: BandwidthMeter?,
    private val renderersFactory: ((Any?) -> Any?)?,
    private val trackSelectorFactory: ((Any?) -> Any?)?,
    private val trackers: List<Any>,
    private val timeout: Long,
    private val cache: LruCache<Any, Any>,
    private val handler: Handler,
    private val enableHevc: Boolean,
    private val ignoreMinHeightWithService: Boolean,
    private val ignoreMaxHeightWithService: Boolean,
) : Preloader {

    override val queue = PreloadQueue()

    /**
     * Listeners are told in the order they were attached, and adding the same listener twice keeps
     * one entry.
     */
    private val listeners = LinkedHashSet<Preloader.PreloadListener>()
    /**
     * Maps a manifest URL to the future of its preload and is guarded by its own monitor. An entry
     * lasts from submit until that task's finally block.
     */
    private val running = LinkedHashMap<String, Future<*>>()

    override fun attachListener(preloadListener: Preloader.PreloadListener) {
        synchronized(listeners) { listeners.add(preloadListener) }
    }

    override fun preload(videoData: VideoData) {
        val url = videoData.manifestUrl
        // The lock is held across the check, the submit and the put, so two callers cannot start
        // the same URL. It also makes the task's own removal wait until its entry is stored. With
        // workers = 2 and two URLs running, a third call returns without a notification.
        synchronized(running) {
            // One preload per manifest at a time; a finished one is not repeated while cached.
            if (running.size >= workers || running.containsKey(url) || cache.get(url) != null) return
            running[url] = executor.submit {
                try {
                    val dataSource = cacheFactory.createDataSource()
                    val writer = CacheWriter(dataSource, DataSpec(Uri.parse(url)), null, null)
                    // The write runs as a separate task so that get can bound it. For example,
                    // with timeout 10 it waits at most 10 seconds, then a TimeoutException goes to
                    // the catch.
                    val job = executor.submit { writer.cache() }
                    try {
                        job.get(timeout, TimeUnit.SECONDS)
                    } finally {
                        writer.cancel()
                        job.cancel(true)
                    }
                    // This line is reached only when the write finished, so a failed or timed-out
                    // URL is not marked and may be preloaded again.
                    cache.put(url, url)
                    notify { onPreloadResults(videoData, "", emptyList()) }
                } catch (e: Exception) {
                    Logger.e(e, "preload failed $url")
                    val error = PreloadException(e.message, e)
                    notify { onPreloadError(videoData, "", error) }
                } finally {
                    synchronized(running) { running.remove(url) }
                }
            }
        }
    }

    override fun shutdown() {
        synchronized(running) {
            running.values.forEach { it.cancel(true) }
            running.clear()
        }
    }

    /**
     * Listeners are copied under the lock and called later on the handler's thread, so a listener
     * attached after this call misses this event.
     */
    private fun notify(action: Preloader.PreloadListener.() -> Unit) {
        val snapshot = synchronized(listeners) { listeners.toList() }
        handler.post { snapshot.forEach(action) }
    }
}
