package feed3

import app.feed.model.ItemsLoader
import app.feed.posts.FeedData
import app.feed.posts.FeedPostData
import app.feed.posts.ImageData
import app.feed.posts.PageIndex
import app.feed.posts.VideoData
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.network.api.error.ContentUnavailableException
import com.yandex.rhythm.post.PostMetadata
import feed.items.FeedAdItem
import feed.items.FeedItem
import feed.items.FeedPostContent
import feed.items.FeedPostItem
import feed.items.FooterItem
import feed.items.LoadingItem
import feed.items.PostOwner
import feed.items.ShimmerItem
import feed.post.button.PostNavigationButtonData
import feed.post.button.TextButtonData
import feed.ui.EmptyContentState
import flagvalues.ValueType
import slider.ImageSliderItem
import slider.SliderItem
import slider.VideoSliderItem

/**
 * The list items of a loader result: one item per post in page order, then a loading row while a
 * page is loading (a placeholder instead while the feed has no posts yet, when the config shows
 * one; each feed type's list has a delegate for it, the linear one FeedHistogramDelegate), or a
 * collection's footer once its last page is there. While
 * the feed_ad flag is on, the home feed has an ad row before the post at list position
 * first_ad_position and then every ad_position_period rows (the flag's parameters).
 */
internal fun FeedPresenter2.feedItemsOf(result: ItemsLoader.LoadResult<FeedData>): List<FeedItem> {
    val posts = result.data.items.values.filterIsInstance<FeedPostData>()
    val items = ArrayList<FeedItem>(posts.size + 1)
    val ads = feedMode is FeedMode.MainFeed && feedAdAvailableFeatureFlag.isEnabled(ValueType.CURRENT_VALUE)
    val firstAd = if (ads) feedAdAvailableFeatureFlag.intParam("first_ad_position") else 0
    val adPeriod = if (ads) feedAdAvailableFeatureFlag.intParam("ad_position_period") else 0
    posts.forEachIndexed { index, post ->
        val fromFirstAd = items.size - firstAd
        if (ads && (fromFirstAd == 0 || (fromFirstAd > 0 && adPeriod > 0 && fromFirstAd % adPeriod == 0))) items += FeedAdItem
        items += toFeedPostItem(post, index)
    }
    if (result.loading) {
        val placeholders = posts.isEmpty() && feedConfig.showEmptyContentShimmer
        items += if (placeholders) ShimmerItem else LoadingItem
    } else if (result.data.nextPostsLink is PageIndex.Finished && posts.isNotEmpty() && feedMode is FeedMode.CollectionFeed) {
        // A collection's feed whose last page is there ends with its footer.
        items += FooterItem
    }
    return items
}

/**
 * What an empty feed shows once nothing loads any more: the region's notice when the server said
 * the content is unavailable there (ErrorsInterceptor, HTTP 451), the first page's error when it
 * failed otherwise, else the empty feed's state; null while loading or with posts.
 */
internal fun emptyContentOf(result: ItemsLoader.LoadResult<FeedData>): EmptyContentState? = when {
    result.loading || result.data.items.isNotEmpty() -> null
    result.failure is ContentUnavailableException -> EmptyContentState.REGION_UNAVAILABLE
    result.failure != null -> EmptyContentState.FIRST_PAGE_LOADING_ERROR
    else -> EmptyContentState.EMPTY_DATA
}

/** A post as the list shows it: its owner, buttons' states and the slider of its media. */
internal fun FeedPresenter2.toFeedPostItem(post: FeedPostData, index: Int): FeedPostItem {
    val business = post.business
    val owner = if (business != null) {
        PostOwner.Business(business.businessId, business.publicId, business.verified, business.displayName, business.avatarUrl)
    } else {
        PostOwner.Author(post.author?.displayName.orEmpty(), post.author?.avatarUrl, post.shopDisplayUrl)
    }
    val first = post.content.firstOrNull()
    val content = FeedPostContent(
        postId = post.id,
        djRequestId = post.djRequestId,
        description = post.text,
        subscriptionButtonState = feedConditionsResolver.subscriptionState(business?.businessId, business?.subscribed),
        likesCount = post.likesCount,
        reactionState = post.reactionState,
        owner = owner,
        isSubscribed = business?.subscribed ?: false,
        createdAt = post.createdAt,
        tags = post.tags,
        showShareButton = post.shareUrl != null,
        width = first?.width ?: 0,
        height = first?.height ?: 0,
        favoriteButtonState = feedConditionsResolver.resolvePostState(post),
        dataSource = post.dataSource,
        status = post.status,
        isDislikeAvailable = feedMode is FeedMode.MainFeed,
        isMenuVisible = true,
        // A post with products shows its products button (it opens the products sheet), else its
        // clickout button.
        navigationButtonData = (post.products?.info?.buttonTitle ?: post.navigateButtonText)?.let {
            PostNavigationButtonData(TextButtonData(Text.Localized(it, null)), null)
        },
        productsIds = post.products?.items?.map { it.id },
    )
    val metadata = PostMetadata(post.id, post.djRequestId, content.productsIds, index, business?.businessId, feedMode)
    val slides: List<SliderItem<*>> = post.content.mapNotNull { media ->
        when (media) {
            is ImageData -> ImageSliderItem(media, metadata)
            is VideoData -> VideoSliderItem(media, metadata, baseEventData)
            else -> null
        }
    }
    return FeedPostItem(content, slides)
}
