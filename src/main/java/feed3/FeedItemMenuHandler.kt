/*
 * Applies one feed action to the current FeedViewState and picks the branch by kind, not by the
 * action's type. kind must match the action subclass, or the cast throws ClassCastException. Kind
 * 0 opens a post's menu, kind 3 forwards a button click as a post click, and any other kind
 * toggles a like. Posts are looked up through FeedPresenter2.findPost, and a post missing from
 * state is skipped.
 */
package feed3

import kotlinx.coroutines.launch
import app.feed.FeedStatus

/**
 * Обработчик нажатия на элемент ленты
 */
class FeedItemMenuHandler(
	val model: FeedPresenter2,
	val action: FeedAction,
	val kind: Int
) : Function1<FeedViewState, Unit> {
	override fun invoke(state: FeedViewState) {
		when (this.kind) {
			0 -> {
				val action = this.action as FeedAction.PostMenuClick
				val source = action.post
				val postData = FeedPresenter2.findPost(state, source.postId)
				if (postData != null) {
					model.sendEvent(
						FeedAction2.ShowFeedItemMenu(
							model.postMenuOptionsProvider.getPostMenuOptions(postData),
							source
						)
					)
				}
				return
			}

			3 -> {
				// The button of a post opens the post, as a click on it does.
				val post = (this.action as FeedAction.PostButtonClick).post
				model.trackEvent(post.postId, "clicked", arrayOf("button"))
				model.sendEvent(FeedAction2.NotifyPostClicked(post))
			}

			else -> {
				val action = this.action as FeedAction.PostLikeClick
				val postData = FeedPresenter2.findPost(state, action.itemId)
				if (postData != null) {
					val reportedPost = FeedPresenter2.findPost(state, postData.id)
					if (reportedPost != null) {
						model.sendPostEvent(reportedPost, "clicked", arrayOf("like"), false)
					}
					// The like toggles: LIKE becomes NONE, and NONE or DISLIKE becomes LIKE.
					val newReaction = if (postData.reactionState == FeedStatus.LIKE) {
						FeedStatus.NONE
					} else {
						FeedStatus.LIKE
					}
					// The update runs in model.scope, so invoke returns before the new reaction is
					// applied.
					model.scope.launch {
						PostReactionUpdater(model, postData.id, newReaction, action.postNumber).update()
					}
				}
			}
		}
	}
}
