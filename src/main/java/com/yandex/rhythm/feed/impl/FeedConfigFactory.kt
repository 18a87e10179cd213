/*
 * Maps each FeedMode to the FeedConfig that drives a feed screen: cache policy, layout type, event
 * source, empty-state items, and scroll and cache-priority flags. Five modes get their own literal
 * config, and three of them reuse empty-state items injected through the constructor. PreviewPost
 * first builds the config of the mode it wraps and then overrides the fields that make a
 * single-post preview, so its result depends on that wrapped mode.
 */
package com.yandex.rhythm.feed.impl

import com.yandex.rhythm.feed.impl.collections.CollectionUserActionEventSource
import com.yandex.rhythm.feed.impl.rv.PostDivider
import com.yandex.rhythm.feed.impl.tracker.FeedUserActionEventSource
import com.yandex.rhythm.feed.impl.type.FeedType
import com.yandex.rhythm.profile.business.BusinessUserActionEventSource
import com.yandex.rhythm.search.SearchUserActionEventSource
import feed.ui.BaseViewItem
import feed.ui.EmptyContentState
import feed.ui.FeedEmptyContent
import feed.ui.FeedEmptyItem
import feed.ui.FeedErrorItem
import feed.ui.ResourceTextItem
import feed.ui.TextItem
import app.feed.FeedConfig

/**
 * The three injected items fill state slots in MainFeed and CollectionFeed only: the error item
 * for a failed first page of the main feed, and the empty-data and first-page-error items of
 * collection feeds.
 */
class FeedConfigFactory(
    private val loadingErrorFeedEmptyStateHandler: FeedErrorItem,
    private val collectionFeedEmptyStateHandler: FeedEmptyContent,
    private val loadingErrorCollectionFeedEmptyStateHandler: FeedEmptyItem,
) {
    /**
     * The when has no else branch, so every FeedMode subtype needs its own branch here. MainFeed
     * derives three flags from cachedFirstPostId: with an id, the feed prefers cache, targets that
     * post and scrolls to top on a repeated home click; with null, all three are off.
     * CollectionFeed prefers cache unless forceUpdate is set, and it takes its feedType from the
     * mode instead of fixing one.
     */
    fun createConfig(feedMode: FeedMode): FeedConfig = when (feedMode) {
        is FeedMode.MainFeed -> FeedConfig(
            cacheStrategy = TtlPolicy.Allowed(36_000_000L),
            isUpdateSupported = { true },
            emptyContentStateHandlers = mapOf(
                EmptyContentState.REGION_UNAVAILABLE to TextItem(2132017780, true),
                EmptyContentState.FIRST_PAGE_LOADING_ERROR to loadingErrorFeedEmptyStateHandler,
            ),
            hasAppBar = true,
            filterBlocked = false,
            useSubscribePromoOnLike = true,
            shouldUpdateInstantly = false,
            source = FeedUserActionEventSource,
            loadingIconTopOffsetId = R.dimen.feed_linear_loading_icon_top_offset,
            showEmptyContentShimmer = true,
            hasCachePriority = feedMode.cachedFirstPostId != null,
            targetPostId = feedMode.cachedFirstPostId,
            scrollToTopOnHomeAgainClick = feedMode.cachedFirstPostId != null,
        )
        is FeedMode.BusinessPosts -> FeedConfig(
            cacheStrategy = TtlPolicy.Allowed(3_600_000L),
            isUpdateSupported = { true },
            emptyContentStateHandlers = mapOf(
                EmptyContentState.REGION_UNAVAILABLE to TextItem(2132018594, false),
            ),
            canOpenProfile = false,
            isCacheWriteEnabled = true,
            showEmptyContentShimmer = false,
            feedType = FeedType.Grid(3),
            source = BusinessUserActionEventSource,
            hasCachePriority = feedMode.hasCachePriority,
        )
        is FeedMode.DraftPosts -> FeedConfig(
            cacheStrategy = TtlPolicy.Allowed(3_600_000L),
            isUpdateSupported = { true },
            emptyContentStateHandlers = mapOf(
                EmptyContentState.EMPTY_DATA to ResourceTextItem(2131558539, 2131362270),
                EmptyContentState.REGION_UNAVAILABLE to TextItem(2132018594, true),
            ),
            canOpenProfile = false,
            postDivider = PostDivider(2131165342, 2131165342),
            isCacheWriteEnabled = false,
            showEmptyContentShimmer = false,
            feedType = FeedType.CompactLinear,
            source = BusinessUserActionEventSource,
            hasCachePriority = false,
            showFeedBackground = false,
        )
        is FeedMode.SearchPosts -> FeedConfig(
            cacheStrategy = TtlPolicy.Forbidden,
            isUpdateSupported = { true },
            emptyContentStateHandlers = mapOf(
                EmptyContentState.REGION_UNAVAILABLE to TextItem(2132018594, true),
                EmptyContentState.EMPTY_DATA to BaseViewItem(
                    R.layout.searched_things_empty_statement_view_holder,
                    2131362973
                ),
            ),
            isCacheWriteEnabled = false,
            showEmptyContentShimmer = false,
            feedType = FeedType.Grid(3),
            source = SearchUserActionEventSource,
            hasCachePriority = false,
            showFeedBackground = false,
        )
        is FeedMode.CollectionFeed -> FeedConfig(
            cacheStrategy = TtlPolicy.Allowed(3_600_000L),
            isUpdateSupported = { true },
            emptyContentStateHandlers = mapOf(
                EmptyContentState.EMPTY_DATA to collectionFeedEmptyStateHandler,
                EmptyContentState.REGION_UNAVAILABLE to TextItem(2132017558, true),
                EmptyContentState.FIRST_PAGE_LOADING_ERROR to loadingErrorCollectionFeedEmptyStateHandler,
            ),
            isCacheWriteEnabled = true,
            showEmptyContentShimmer = false,
            feedType = feedMode.feedType,
            source = CollectionUserActionEventSource,
            hasCachePriority = !feedMode.forceUpdate,
            showFeedBackground = false,
            shouldScrollToTopOnNewImage = false,
        )
        is FeedMode.PreviewPost -> {
            // Recurses on the wrapped mode, so a PreviewPost around another PreviewPost unwraps
            // until a concrete mode is reached. Fields not overridden below, such as source or
            // canOpenProfile, come from that mode.
            val previewMode = createConfig(feedMode.targetFeedMode)

            // The copy forces a linear layout, disables cache writes, prefers cache with a null
            // TTL value and shows posts from targetPostId onward. It replaces the whole handler
            // map, so the wrapped mode's empty-data and loading-error items do not apply in a
            // preview; only the region-unavailable item remains.
            previewMode.copy(
                feedType = FeedType.Linear,
                isCacheWriteEnabled = false,
                hasCachePriority = true,
                cacheStrategy = TtlPolicy.Allowed(null),
                cachePreloadingSize = feedMode.cachePreloadingSize,
                targetPostId = feedMode.targetPostId,
                filterPostsBeforeTarget = true,
                emptyContentStateHandlers = mapOf(
                    EmptyContentState.REGION_UNAVAILABLE to TextItem(2132018594, true),
                )
            )
        }
    }
}
