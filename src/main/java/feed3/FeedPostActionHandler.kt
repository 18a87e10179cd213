/*
 * Applies one feed action to the current FeedViewState and picks the branch by kind. Kind 0 opens
 * the report screen for the post behind a menu option click. Any other kind toggles a dislike.
 * Each branch casts the action, so kind must match the action subclass.
 */
package feed3

import kotlinx.coroutines.launch
import app.feed.FeedStatus
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.report.api.navigation.ReportMode

/**
 * Обработчик нажатия на элемент ленты
 */
class FeedPostActionHandler(
	val model: FeedPresenter2,
	val action: FeedAction,
	val kind: Int
) : Function1<FeedViewState, Unit> {
	override fun invoke(state: FeedViewState) {
		when (this.kind) {
			0 -> {
				val postId = (this.action as FeedAction.PostMenuOptionClick).post.postId

				// The report config is tagged with the "post" category and the feed's source.
				model.navigateTo(
					ReportConfig(
						ReportMode.Post(postId),
						model.baseEventData.withCategory("post"),
						model.feedConfig.source,
					)
				)
			}

			else -> {
				val action = this.action as FeedAction.PostDislikeClick
				val postData = FeedPresenter2.findPost(state, action.itemId)
				if (postData != null) {
					model.sendPostEvent(postData, "clicked", arrayOf("dislike"), false)
					// The dislike toggles: DISLIKE becomes NONE, and anything else becomes
					// DISLIKE, so a liked post turns disliked.
					val newReaction = if (postData.reactionState == FeedStatus.DISLIKE) {
						FeedStatus.NONE
					} else {
						FeedStatus.DISLIKE
					}
					model.scope.launch {
						PostReactionUpdater(model, postData.id, newReaction, action.postNumber).update()
					}
				}
			}
		}
	}
}
