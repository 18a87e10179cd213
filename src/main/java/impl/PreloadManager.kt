package impl

import androidx.lifecycle.LiveData
import app.callback.ObserverDispatcher
import app.events.EventIndexGenerator
import app.tasks.Preloader
import app.video.VideoPreloader
import listeners.PlayerListeners
import listmanager.PlayerLogger
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.list_player_manager.model.MediaData
import videodata.AsyncVideoDataLoader
import videodata.CachedVideoDataSource

/**
 * The list player's preload manager: once [preloader] publishes the preloader, the videos that the
 * list shows (the one on screen and its neighbour) are preloaded into the video cache.
 */
class PreloadManager(
    preloader: LiveData<Preloader>,
    val loader: AsyncVideoDataLoader,
    logger: PlayerLogger,
    val vsid: String,
    val metricsReporter: EventIndexGenerator,
    val providingMetricsReporter: EventIndexGenerator,
    val cachedSource: CachedVideoDataSource,
    val listeners: PlayerListeners,
    val abFlags: Any,
) : VideoPreloader({ tag, method, message -> logger.log(tag, method, message.orEmpty()) }, Players(), preloader),
    ListPreloadManager {

    override val preloadManagerObserver = ObserverDispatcher(1, this)

    init {
        preloader.observeForever(preloadManagerObserver)
    }

    override fun setItems(items: List<Any?>) = update(pendingItems, items)

    override fun setVisibleItems(items: List<Any?>) = update(activeItems, items)

    private fun update(list: MutableList<Any>, items: List<Any?>) {
        list.clear()
        list.addAll(items.filterNotNull())
        if (isReady) updatePreloads(false)
    }

    override fun updatePreloads(force: Boolean) {
        if (force) preloadManager.shutdown()
        activeItems.filterIsInstance<MediaData>().forEach { item ->
            val url = item.streams.firstOrNull()?.streamUrl ?: return@forEach
            preloadManager.preload(object : VideoData {
                override val manifestUrl = url
            })
        }
    }

    override fun release() {
        // A release before the preloader is ready waits for it (see ObserverDispatcher).
        if (!isReady) {
            releasePending = true
            return
        }
        preloadManager.shutdown()
        pendingItems.clear()
        activeItems.clear()
    }

    /** The list's players; the preload manager is their listener. */
    private class Players : PlayerPool {
        override var listener: VideoPreloader? = null
    }
}
