/*
 * Defines the one-shot screen events the feed emits to its view. Each variant carries the post id
 * or metadata the view needs to react. FeedItemMenuHandler builds NotifyPostClicked and
 * ShowFeedItemMenu.
 */
package feed3

import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.post.PostMetadata
import feed.state.ScreenEvent
import menu.MenuItems

/**
 * Действия ленты постов
 */
interface FeedAction2 : ScreenEvent {

	data class NotifyPostClicked(val post: PostMetadata) : FeedAction2

	data class HidePostControls(val postId: String) : FeedAction2

	data class ShowPostControls(val postId: String) : FeedAction2

	data class ShowPostSavedCollectionMessage(val collection: Collection, val postId: String) : FeedAction2

	data class ShowPostSavedFavouriteMessage(val collection: Collection, val postId: String) : FeedAction2

	data class AnimateLikeOnImage(val postId: String) : FeedAction2

	/**
	 * menuItems are the options that postMenuOptionsProvider gave for the post found in the
	 * current state.
	 */
	data class ShowFeedItemMenu(val menuItems: MenuItems, val post: PostMetadata) : FeedAction2

}
