/*
 * Reacts to scrolling and to feed-type changes. On scroll, the visible range is first checked
 * against the current state. When few items remain, the next page is launched in the handler's
 * scope. Image URLs from the first visible item onward are then handed to the preload cache. On a
 * feed-type change, items and recycler state are rebuilt for the new type, and grid posts still
 * unselected are sent off for a selection update.
 */
package app.feed

import android.graphics.Rect
import app.feed.layout.FeedTypeChecker
import app.feed.layout.PreviewSize
import app.feed.mapping.IndexedFeedItem
import com.yandex.rhythm.feed.impl.type.FeedType
import feed.content.ImageContent
import feed.items.FeedPostItem
import feed.items.FavoriteButtonState
import feed3.FeedPresenter2
import feed3.FeedViewState
import kotlinx.coroutines.launch

/**
 * Проверяет, что видимые элементы совпадают с текущим состоянием, при необходимости догружает
 * следующую страницу и предзагружает изображения для видимого диапазона.
 */
internal fun RegularFeedLoadersHandler.handleScrolledTill(
    state: FeedViewState,
    firstVisible: IndexedFeedItem?,
    lastVisible: IndexedFeedItem?,
    anchor: IndexedFeedItem?,
) {
    // A stale visible item, one whose index no longer points to the same item in the state, aborts
    // the whole call, so neither paging nor preloading runs on outdated positions.
    if (firstVisible != null && state.items.getOrNull(firstVisible.index) != firstVisible.item) return
    if (lastVisible != null && state.items.getOrNull(lastVisible.index) != lastVisible.item) return
    val feedType = feedTypeProvider.getFeedType()
    // The value -1 marks a missing item, which makes the range checks below fail for it.
    val firstIndex = firstVisible?.index ?: -1
    val lastIndex = lastVisible?.index ?: -1
    val anchorIndex = anchor?.index ?: -1
    // A Linear feed pages only when an anchor past index 0 exists or the last list item is
    // visible; the other types page on any visible range.
    if (lastIndex >= 0 && (anchorIndex > 0 || lastIndex == state.items.lastIndex || feedType != FeedType.Linear)) {
        // The count includes the last visible item itself; for example, with 50 items and
        // lastIndex 35 it is 15, which is below 20, so a Linear feed loads.
        val itemsLeft = state.items.size - lastIndex
        // Сколько элементов должно оставаться до конца ленты, прежде чем грузить следующую страницу
        val loadThreshold = when (limitsProvider.feedTypeProvider.getFeedType()) {
            FeedType.Linear, FeedType.CompactLinear -> 20
            is FeedType.Grid -> 36
        }
        if (itemsLeft < loadThreshold) {
            scope.launch { loadNextPage() }
        }
    }

    val items = state.items
    // When exactly items 0 and 1 are visible, image handling is skipped entirely and the cache is
    // left as it is.
    if (firstIndex != 0 || lastIndex != 1) {
        val imageCache = imagePreloader.imageCache
        // Any missing or out-of-range index, such as -1 when nothing is visible, cancels all
        // preloads instead.
        if (firstIndex >= 0 && firstIndex < items.size && lastIndex >= 0 && lastIndex < items.size) {
            val typeProvider = imagePreloader.limitsProvider.feedTypeProvider
            // Сколько элементов после первого видимого нужно предзагрузить
            val preloadCount = when (val type = typeProvider.getFeedType()) {
                FeedType.Linear -> 4
                is FeedType.Grid -> if (FeedTypeChecker.isDense(type)) 15 else 8
                FeedType.CompactLinear -> 9
            }
            val previewSize = when (val type = typeProvider.getFeedType()) {
                FeedType.Linear -> PreviewSize.FEED_IMAGE
                is FeedType.CompactLinear -> PreviewSize.SMALL_PREVIEW
                is FeedType.Grid -> if (FeedTypeChecker.isDense(type)) PreviewSize.SMALL_PREVIEW else PreviewSize.LARGE_PREVIEW
            }
            // Takes preloadCount + 1 items from the first visible one, clipped to the list end.
            // For example, Linear with firstIndex 10 gives subList(10, 15); with only 12 items it
            // gives subList(10, 12).
            val preloadRange = items.subList(firstIndex, minOf(firstIndex + preloadCount, items.lastIndex) + 1)
            val imageUrls = buildList {
                for (item in preloadRange) {
                    // Items that are not posts are skipped, and only a post's first content is
                    // looked at.
                    val postItem = item as? FeedPostItem ?: continue
                    val content = postItem.contents.firstOrNull()
                    val imageUrl = if (content != null) {
                        val preview = content.data.preview
                        when (previewSize) {
                            // FEED_IMAGE yields a URL only for ImageContent; other content types
                            // give null and are left out.
                            PreviewSize.FEED_IMAGE -> (content as? ImageContent)?.image?.url
                            PreviewSize.SMALL_PREVIEW -> preview.smallUrl
                            PreviewSize.LARGE_PREVIEW -> preview.largeUrl
                        }
                    } else {
                        null
                    }
                    if (imageUrl != null) {
                        add(imageUrl)
                    }
                }
            }
            // The cache cancels any request not in this list and starts the ones that are new.
            imageCache.setImageUrls(imageUrls)
        } else {
            imageCache.cancelAll()
        }
    }
}

/**
 * Применяет новый тип ленты к состоянию. В сетке при включённой настройке запускает обработку
 * невыбранных постов.
 */
internal fun FeedPresenter2.applyFeedType(
    state: FeedViewState,
    feedType: FeedType,
    anchorKey: String?,
    bounds: Rect?,
): FeedViewState {
    // The selection update is only launched, never awaited, so the returned state does not reflect
    // it.
    if (settings.isGridSelectionEnabled && feedType is FeedType.Grid) {
        val unselectedIds = buildList {
            for (item in state.items) {
                if (item is FeedPostItem) {
                    val post = item.post
                    if (post.selectionState == FavoriteButtonState.UNSELECTED) {
                        add(post.id)
                    }
                }
            }
        }
        if (unselectedIds.isNotEmpty()) {
            scope.launch { updatePostSelection(unselectedIds) }
        }
    }
    // The new type, anchor key and bounds go into the recycler state, while each item is adapted
    // to the type through mapItems.
    val recyclerState = state.recyclerState.copy(feedType, anchorKey, bounds)
    return state.copy(
        items = mapItems(state) { item -> adaptToFeedType(item, feedType) },
        recyclerState = recyclerState,
    )
}
