/*
 * Holds the settings of one feed as read-only values: caching policy, which events trigger
 * updates, the views shown for empty states, layout and scrolling flags, cache preloading and post
 * filtering.
 */
package app.feed

import app.feed.posts.FeedEvent
import com.yandex.rhythm.core.tracker.UserActionEventSource
import com.yandex.rhythm.feed.impl.TtlPolicy
import com.yandex.rhythm.feed.impl.rv.PostDivider
import com.yandex.rhythm.feed.impl.type.FeedType
import feed.ui.EmptyContentState
import feed.ui.ViewItem

/**
 * Only four properties have no default and must be passed: cacheStrategy, the isUpdateSupported
 * predicate over FeedEvent, emptyContentStateHandlers (at most one ViewItem per EmptyContentState)
 * and source. Every other property falls back to its default. As a data class, a variant can be
 * built with named arguments or copy(), and two configs are equal when all their properties are
 * equal.
 */
data class FeedConfig(
    val cacheStrategy: TtlPolicy,
    val isUpdateSupported: (FeedEvent) -> Boolean,
    val canOpenProfile: Boolean = true,
    val emptyContentStateHandlers: Map<EmptyContentState, ViewItem>,
    val hasAppBar: Boolean = true,
    val shouldUpdateOnWarmStartOnTimeOut: Boolean = false,
    val shouldUpdateInstantly: Boolean = false,
    val shouldScrollToTopOnNewImage: Boolean = false,
    val postDivider: PostDivider? = null,
    val filterBlocked: Boolean = false,
    val useSubscribePromoOnLike: Boolean = false,
    val disableLoadingIcon: Boolean = false,
    val loadingIconTopOffsetId: Int? = null,
    val scrollToTopOnHomeAgainClick: Boolean = false,
    val showEmptyContentShimmer: Boolean = true,
    val feedType: FeedType = FeedType.Linear,
    val source: UserActionEventSource,
    val hasCachePriority: Boolean = false,
    val isCacheWriteEnabled: Boolean = true,
    val cachePreloadingSize: Int = 0,
    val targetPostId: String? = null,
    val filterPostsBeforeTarget: Boolean = false,
    val showFeedBackground: Boolean = true,
    val filterFavouriteGridPosts: Boolean = false,
)
