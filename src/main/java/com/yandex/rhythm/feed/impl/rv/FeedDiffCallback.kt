/*
 * Diffs two snapshots of displayable items for DiffUtil so the feed list can animate only real
 * changes. Identity is checked in areItemsTheSame: posts match on postId, the fixed feed entries
 * match on type alone, and anything outside FeedItem falls back to equality. areContentsTheSame
 * uses plain equality, and getChangePayload then builds an ItemChangePayload marking which parts
 * of a post changed, so a partial rebind can be done in place of a full one.
 */
package com.yandex.rhythm.feed.impl.rv

import app.recyclerview.DisplayableItem
import androidx.recyclerview.widget.DiffUtil
import feed.items.ErrorItem
import feed.items.FeedAdItem
import feed.items.FeedItem
import feed.items.FeedPostItem
import feed.items.FooterItem
import feed.items.LoadingItem
import feed.items.ShimmerItem
import payloads.ItemChangePayload

class FeedDiffCallback(
    private val oldItems: List<DisplayableItem>,
    private val newItems: List<DisplayableItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /**
     * Called only for pairs that areItemsTheSame accepted; equal data means no rebind at all.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return if (oldItem is FeedItem && newItem is FeedItem) {
            // The when is an expression, so it must cover every FeedItem case; the non-post
            // branches compare against single objects, so any two such entries of the same type
            // count as one item.
            when (oldItem) {
                is FeedPostItem -> newItem is FeedPostItem && oldItem.postContent.postId == newItem.postContent.postId
                FeedAdItem -> newItem is FeedAdItem
                ErrorItem -> newItem is ErrorItem
                LoadingItem -> newItem is LoadingItem
                ShimmerItem -> newItem is ShimmerItem
                FooterItem -> newItem is FooterItem
            }
        } else {
            // Items outside FeedItem have no id, so only equal values are treated as the same
            // item.
            oldItem == newItem
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Example: same post, likesCount 10 to 11, nothing else changed, gives likeState true and
        // the other two false. Non-post pairs return null, which DiffUtil treats as a full rebind.
        return when {
            oldItem is FeedPostItem && newItem is FeedPostItem -> {
                val oldContent = oldItem.postContent
                val newContent = newItem.postContent
                ItemChangePayload(
                    subscriptionChanged = oldContent.isSubscribed != newContent.isSubscribed ||
                        oldContent.subscriptionButtonState != newContent.subscriptionButtonState,
                    likeState = oldContent.likesCount != newContent.likesCount ||
                        oldContent.reactionState != newContent.reactionState,
                    favoriteState = oldContent.favoriteButtonState != newContent.favoriteButtonState,
                )
            }
            else -> null
        }
    }
}
