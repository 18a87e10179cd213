// Stand-in for the maker's video SDK preloader of video data (not available): only the members the
// app's merged task calls.
package preload

import ru.yandex.video.data.dto.VideoData

/** Preloads video data by id: from [cacheStore] when cached, else through [loader]. */
interface VideoDataPreloader {
    val cacheStore: CacheStore
    val loader: Loader

    /** Hands results, by id, to those waiting for them. */
    fun publish(results: Map<String, Result<VideoData>>)

    /** Keeps the successful results in the cache. */
    fun saveToCache(results: Map<String, Result<VideoData>>)

    /** Cached video data by id. */
    fun interface CacheStore {
        fun get(id: String): VideoData?
    }

    /** Loads the video data of several ids at once. */
    fun interface Loader {
        fun loadAll(ids: List<String>): Map<String, Result<VideoData>>
    }
}
