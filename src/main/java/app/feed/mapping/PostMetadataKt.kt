/*
 * Builds PostMetadata from a feed post's content, its feed mode and its list position, and reads
 * the collection id back out of that mode.
 */
package app.feed.mapping

import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.post.PostMetadata
import feed.items.FeedPostContent
import feed.items.FeedPostItem
import feed.items.PostOwner

/**
 * Null unless the feed mode is a collection feed.
 */
fun PostMetadata.getCollectionId(): String? = (feedMode as? FeedMode.CollectionFeed)?.collectionId

fun FeedPostContent.toPostMetadata(
    feedMode: FeedMode,
    index: Int
) = PostMetadata(
    id = postId,
    djRequestId = djRequestId,
    productsIds = productsIds,
    position = index,
    businessId = (owner as? PostOwner.Business)?.businessId,
    feedMode = feedMode
)

fun FeedPostItem.toPostMetadataFromWrapper(
    feedMode: FeedMode,
    index: Int
) = postContent.toPostMetadata(
    feedMode = feedMode,
    index = index
)
