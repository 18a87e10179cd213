/*
 * Tells RecyclerView's DiffUtil whether two feed list entries are the same item and whether their
 * contents changed.
 */
package com.yandex.mobile.ads.impl

import androidx.recyclerview.widget.DiffUtil

internal class FeedItemDiffCallback: DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {
        return when {
            // FeedItems match by id, and Loading matches only Loading. A FeedItem paired with any
            // other kind of entry never matches.
            oldItem is FeedItem && newItem is FeedItem -> oldItem.id == newItem.id
            else -> oldItem == Loading && newItem == Loading
        }
    }

    override fun areContentsTheSame(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {
        // Contents are compared with equals, so an item with the same id but different data is
        // rebound.
        return oldItem == newItem
    }
}
