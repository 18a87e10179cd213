package ui.listplayer

import app.feed.HiddenFeedItemsHolder

/**
 * Recomputes the visible videos when the selected video of the feed changes.
 */
internal class DataUpdate(
    private val manager: ListVideoPlayerManager,
) : HiddenFeedItemsHolder.FeedIdListener {

    override fun onFeedIdChanged(feedId: String?) {
        manager.runWhenIdle()
    }
}
