package app.feed

import app.core.Disposable

class HiddenFeedItemsHolder {
    private val listeners = mutableListOf<FeedIdListener>()
    private var dispatching = false
    private val pendingListeners = mutableListOf<FeedIdListener>()
    private val removedListeners = mutableSetOf<FeedIdListener>()
    private var currentFeedId: String? = null

    /** The feed item whose video is selected now, if any. */
    val selectedVideo: String?
        get() = currentFeedId

    /**
     * The new listener is told the current id at once, which may be null.
     */
    fun addListener(listener: FeedIdListener): Disposable {
        // Listeners added while dispatching are applied once dispatching ends
        if (dispatching) {
            pendingListeners += listener
        } else {
            listeners += listener
        }
        listener.onFeedIdChanged(currentFeedId)
        return Disposable {
            // Removal during a dispatch is deferred so the listener list is not changed while it
            // is being iterated.
            if (dispatching) {
                removedListeners.add(listener)
            } else {
                listeners.remove(listener)
            }
        }
    }

    fun setFeedId(feedId: String?) {
        // Setting the same id again notifies nobody.
        if (currentFeedId == feedId) return
        currentFeedId = feedId
        val wasDispatching = dispatching
        dispatching = true
        // Listeners removed earlier in this same dispatch are skipped.
        listeners.forEach {
            if (it !in removedListeners) {
                it.onFeedIdChanged(feedId)
            }
        }
        if (wasDispatching) return
        dispatching = false
        // Additions are applied before removals, so a listener added and removed during one
        // dispatch ends up unsubscribed.
        listeners.addAll(pendingListeners)
        listeners.removeAll(removedListeners)
        removedListeners.clear()
        pendingListeners.clear()
    }

    fun interface FeedIdListener {
        fun onFeedIdChanged(feedId: String?);
    }
}
