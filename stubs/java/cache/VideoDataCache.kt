// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package cache

import ru.yandex.video.data.dto.VideoData

/** Decides which cached entries go once the cache is full. */
class CacheEvictor<K, V>

/** Video data by id, bounded by its evictor. */
class VideoDataCache(val evictor: CacheEvictor<String, VideoData>)
