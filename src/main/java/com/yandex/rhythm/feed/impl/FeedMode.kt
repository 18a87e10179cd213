package com.yandex.rhythm.feed.impl

import android.os.Parcelable
import com.yandex.rhythm.feed.impl.type.FeedType
import app.feed.FeedSortOrder
import kotlinx.parcelize.Parcelize

/**
 * Every variant is Parcelable because FeedMode is stored inside FeedFragmentConfig.
 */
sealed interface FeedMode : Parcelable {

    @Parcelize
    data class MainFeed(
        val firstPostId: String?,
        val pushPayload: String?,
        val pushId: String?,
        val cachedFirstPostId: String?,
    ) : FeedMode {
        /**
         * Builds the default main feed with no first post, no push data and no cached position.
         */
        constructor() : this(null, null, null, null)
    }

    @Parcelize
    data class DraftPosts(
        val publicId: String,
    ) : FeedMode

    @Parcelize
    data class BusinessPosts(
        val publicId: String,
        val statuses: List<FeedSortOrder>?,
        val hasCachePriority: Boolean,
    ) : FeedMode

    @Parcelize
    data class SearchPosts(
        val query: String,
    ) : FeedMode

    @Parcelize
    data class CollectionFeed(
        val collectionId: String,
        val isDefaultCollection: Boolean,
        val feedType: FeedType,
        val forceUpdate: Boolean,
    ) : FeedMode

    /**
     * FeedMode for previewing a single post.
     *
     * @param targetFeedMode A feed source, from which the post will be obtained.
     * @param cachePreloadingSize Feed cache page size in posts
     * @param targetPostId Id of the target post
     */
    @Parcelize
    data class PreviewPost(
        val targetFeedMode: FeedMode,
        val cachePreloadingSize: Int,
        val targetPostId: String,
    ) : FeedMode
}
