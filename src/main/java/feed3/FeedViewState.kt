/*
 * Immutable snapshot of the feed screen. It holds the rendered items, the loading and saving
 * flags, and the domain items keyed by post id, together with scroll, session, loader and recycler
 * state.
 */
package feed3

import app.feed.FeedEventHolder
import app.feed.model.ItemsLoader
import app.feed.posts.FeedItem as DomainFeedItem
import app.feed.posts.FeedData
import app.feed.posts.FeedPostData
import feed.items.FeedItem
import feed.state.ViewState
import feed.ui.EmptyContentState
import pkg.business.BusinessProfileEntity

data class FeedViewState(
	val items: List<FeedItem>,
	val isSavingVideo: Boolean,
	val isSavingImage: Boolean,
	val isLoadingItems: Boolean,
	val isDeletingItem: Boolean,
	val isLoading: Boolean,

	val domainItems: Map<String, DomainFeedItem>,
	val feedScrollInfo: ScrollCommand?,
	val feedToken: Any?,
	val modelSession: Long?,
	val emptyContent: EmptyContentState?,
	val feedSession: FeedEventHolder?,
	val loadersState: ItemsLoader.LoadResult<FeedData>?,
	val recyclerViewState: FeedRecyclerViewState,
	val showLoadingErrorMessage: Boolean
) : ViewState {

	/**
	 * Returns the business profile only when domainItems holds a FeedPostData under that id. A
	 * missing id or another item type gives null.
	 */
	fun getCollectionByPostId(postID: String): BusinessProfileEntity? {
		return (domainItems[postID] as? FeedPostData)?.business
	}

}
