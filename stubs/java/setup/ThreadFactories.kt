// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package setup

import cache.VideoDataCache
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import listmanager.PlayerLogger
import ru.yandex.video.data.dto.VideoData

/** Names preloader threads "Preloader-N" and makes them daemons. */
class PreloaderThreadFactory : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "Preloader-${count.incrementAndGet()}").apply { isDaemon = true }
}

/** Names the video data thread "VideoData-N" and makes it a daemon. */
class VideoDataThreadFactory : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "VideoData-${count.incrementAndGet()}").apply { isDaemon = true }
}

/** Watches the video data cache and logs through the player logger. */
class VideoDataCacheMonitor(val logger: PlayerLogger, val cache: VideoDataCache)
