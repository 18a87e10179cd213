/*
 * Checks how FeedDiffCallback compares two feed lists position by position. A post whose like
 * count and reaction change stays the same item, but its contents differ and its payload carries
 * only the like state. Posts with different ids are different items, and the loading item matches
 * itself with no payload. The post helper varies only id, likes and reaction, so any difference
 * the callback sees comes from those three fields.
 */
package com.yandex.rhythm.feed.impl.rv

import app.feed.FeedStatus
import feed.items.FavoriteButtonState
import feed.items.FeedPostContent
import feed.items.FeedPostItem
import feed.items.LoadingItem
import feed.items.PostOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payloads.ItemChangePayload
import subscription.ItemAnnotation

@RunWith(RobolectricTestRunner::class)
class FeedDiffCallbackTest {

    /**
     * Every other field is fixed, so post("b") built twice with the defaults (3 likes, NONE) has
     * equal contents.
     */
    private fun post(id: String, likes: Long = 3, reaction: FeedStatus = FeedStatus.NONE) = FeedPostItem(
        postContent = FeedPostContent(
            postId = id,
            djRequestId = null,
            description = "post $id",
            subscriptionButtonState = ItemAnnotation.UNSUBSCRIBED,
            likesCount = likes,
            reactionState = reaction,
            owner = PostOwner.Author("Ann", null, null),
            isSubscribed = false,
            createdAt = null,
            tags = emptyList(),
            showShareButton = true,
            width = 100,
            height = 100,
            favoriteButtonState = FavoriteButtonState.UNSELECTED,
            dataSource = null,
            status = null,
            isDislikeAvailable = true,
            isMenuVisible = true,
            navigationButtonData = null,
            productsIds = null,
        ),
        items = emptyList(),
    )

    @Test
    fun likedPostStaysTheSameItemAndRebindsOnlyTheLike() {
        // The first list is passed as the first argument and the second list as the second; the
        // assertions below index them in that order.
        val diff = FeedDiffCallback(
            listOf(post("a"), post("b"), LoadingItem),
            listOf(post("a", likes = 4, reaction = FeedStatus.LIKE), post("b"), LoadingItem),
        )

        assertTrue(diff.areItemsTheSame(0, 0))
        assertFalse(diff.areContentsTheSame(0, 0))
        // Post "a" goes from 3 likes with NONE to 4 likes with LIKE, and the payload holds just
        // likeState = true.
        assertEquals(ItemChangePayload(likeState = true), diff.getChangePayload(0, 0))
        // Position 0 of the first list is post "a" and position 1 of the second list is post "b",
        // so their ids differ.
        assertFalse(diff.areItemsTheSame(0, 1))
        assertTrue(diff.areContentsTheSame(1, 1))
        assertTrue(diff.areItemsTheSame(2, 2))
        // LoadingItem is one object at position 2 in both lists, and it gets no change payload.
        assertNull(diff.getChangePayload(2, 2))
    }
}
