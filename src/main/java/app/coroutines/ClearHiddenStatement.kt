package app.coroutines

import ui.listplayer.ListVideoPlayerManager

/**
 * Drops every video the feed registered with the list player and its current position, then hands
 * the player the emptied lists; run when the feed's preloaders are destroyed.
 */
@Suppress("FunctionName")
fun ListVideoPlayerManager.ClearHiddenStatement() {
    itemsByPosition.clear()
    currentPosition = null
    notifyItemsChanged()
    updateVisibleItems()
}
