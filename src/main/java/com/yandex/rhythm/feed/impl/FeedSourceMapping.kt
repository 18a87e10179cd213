/*
 * Converts a feed mode into the source the posts are requested from: each mode picks a source type
 * and copies its own parameters across, and a preview resolves to the source of the mode it wraps.
 */
package com.yandex.rhythm.feed.impl

import app.post2.FeedSource
import app.feed.FeedSortOrder
import com.yandex.rhythm.network.model.feed.PostStatusDto

internal fun FeedMode.toFeedSource(): FeedSource = when (this) {
    is FeedMode.MainFeed -> FeedSource.MainFeed().apply {
        sortKey = firstPostId
        cursor = pushPayload
        source = pushId
    }

    is FeedMode.BusinessPosts -> FeedSource.BusinessFeed(
        publicId = publicId,
        statuses = statuses?.map {
            // The when covers every FeedSortOrder, so a new status fails compilation until it is
            // mapped. Null statuses stay null.
            when (it) {
                FeedSortOrder.DRAFT -> PostStatusDto.DRAFT
                FeedSortOrder.PUBLISHED -> PostStatusDto.PUBLISHED
                FeedSortOrder.MODERATION -> PostStatusDto.MODERATION
                FeedSortOrder.DECLINED -> PostStatusDto.DECLINED
                FeedSortOrder.DELETED -> PostStatusDto.DELETED
                FeedSortOrder.LIMITED -> PostStatusDto.LIMITED
            }
        }
    )

    is FeedMode.DraftPosts -> FeedSource.BusinessFeed(
        publicId = publicId,
        statuses = listOf(PostStatusDto.DRAFT)
    )

    is FeedMode.SearchPosts -> FeedSource.SearchFeed().apply {
        query = this@toFeedSource.query
    }

    is FeedMode.CollectionFeed -> FeedSource.CollectionFeed(
        collectionId = collectionId
    )

    is FeedMode.PreviewPost -> this.targetFeedMode.toFeedSource()
}
