// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package videodata

import android.os.Handler
import cache.VideoDataCache
import java.util.concurrent.Executor
import ru.yandex.video.data.dto.VideoData
import repository.VideoDataRepository

/** Loads video data on the executor, stores it in the cache and answers on the handler. */
class AsyncVideoDataLoader(
    val repository: VideoDataRepository,
    val cache: VideoDataCache,
    val executor: Executor,
    val callbackHandler: Handler,
)

/** Reads video data from the cache. */
class CachedVideoDataSource(val cache: VideoDataCache)
