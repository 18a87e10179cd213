package app.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.tasks.Preloader

/**
 * Preloads the videos the list is about to show once the preload manager from
 * [preloadManagerLiveData] is ready; until then requests are kept in [pendingItems] and a release
 * is remembered in [releasePending].
 */
abstract class VideoPreloader(
    @JvmField val logger: Logger,
    @JvmField val playerPool: PlayerPool,
    @JvmField val preloadManagerLiveData: LiveData<Preloader>,
) : Preloader.PreloadListener {

    /** Writes the preloader's log lines. */
    fun interface Logger {
        fun log(tag: String, method: String, message: String?)
    }

    /** The players that take preloaded videos; it tells [listener] about its players. */
    interface PlayerPool {
        var listener: VideoPreloader?
    }

    lateinit var preloadManager: Preloader

    @Volatile
    var isReady = false

    @Volatile
    var releasePending = false

    /** Items waiting to be preloaded. */
    val pendingItems: MutableList<Any> = ArrayList()

    /** Items the list shows now. */
    val activeItems: MutableList<Any> = ArrayList()

    /** Observes [preloadManagerLiveData] until the manager is ready. */
    abstract val preloadManagerObserver: Observer<in Preloader>

    /** Releases the preloads and the manager. */
    abstract fun release()

    /** Preloads what [pendingItems] and [activeItems] call for; [force] redoes running ones. */
    abstract fun updatePreloads(force: Boolean)
}
