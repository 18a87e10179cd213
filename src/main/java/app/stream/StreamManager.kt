package app.stream

import account.AddAccountClickListener
import app.pelrimex.AbFlags
import buffer.BufferSettings
import cache.CacheProvider
import format.TargetFormatProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import manifest.VideoDataLoader
import okhttp3.OkHttpClient

/**
 * Holds the streaming dependencies together with a shared executor for background work.
 */
class StreamManager(
    val config: Config2,
    val cacheProvider: CacheProvider,
    val preloadPriorityTaskManager: BufferSettings,
    val targetFormatProvider: TargetFormatProvider,
    val sourceIndexGenerator: AddAccountClickListener,
    val eventIndexGenerator: AddAccountClickListener,
    val grenlyticsBufferedTimeEnabled: Boolean,
    val manifestRepository: VideoDataLoader,
    val okHttpClient: OkHttpClient,
    val abFlags: AbFlags
) {

    /**
     * Cached pool: threads are created on demand and reused while idle, so the pool size has no
     * fixed limit.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool(
        PoolThreadFactory(Executors.defaultThreadFactory())
    )
    /**
     * Starts at 0 and is read and incremented by the thread factory for thread names.
     */
    var threadCounter: Int = 0
}
