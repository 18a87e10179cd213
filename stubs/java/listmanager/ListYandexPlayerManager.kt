// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package listmanager

import android.app.Activity
import android.content.Context
import impl.ListPlayerManagerImpl
import logging.ListYandexPlayerLogger
import playerapi.ExoPlayerRef

/** Formats "method: message" lines for the list player logger. */
class PlayerLogger(val logger: ListYandexPlayerLogger) {
    fun log(tag: String, method: String, message: String) {
        logger.log(tag, "$method: $message")
    }
}

/** The app-facing manager: binds the list player to an activity and releases it. */
class ListYandexPlayerManager(val manager: ListPlayerManagerImpl) {
    var activity: Activity? = null
        private set
    var testIdsProvider: Any? = null
        private set

    fun attach(activity: Activity) {
        this.activity = activity
        manager.attached = true
    }

    fun release() {
        activity = null
        manager.release()
    }

    fun setTestIdsProvider(provider: Any) {
        testIdsProvider = provider
    }

    /** The ordered media the list player prepares. */
    var items: List<Any?> = emptyList()
        private set

    /** The media now on screen, the ones the list player plays. */
    var visibleItems: List<Any?> = emptyList()
        private set

    fun setItems(items: List<Any?>) {
        this.items = items
        manager.preloadManager.setItems(items)
    }

    /** The shown items are preloaded into the video cache by the manager's preload manager. */
    fun setVisibleItems(items: List<Any?>) {
        visibleItems = items
        manager.preloadManager.setVisibleItems(items)
    }

    /** A player of [streamUrl] for one item of the list, in this manager's video session, loading through the stream managers' sources. */
    fun createPlayer(context: Context, streamUrl: String) = ExoPlayerRef(
        context, streamUrl, manager.vsid, manager.playerProvider.streamManagerProvider.factory.dataSourceFactory,
    )
}
