package actions

import feed3.FeedAction
import feed3.FeedPresenter2
import feed3.FeedViewState

/**
 * The "stretch" option of a post menu ([action] is a [FeedAction.PostMenuOptionClick]).
 */
class StretchOptionHandler(
    val action: FeedAction,
    val kind: Int,
    val model: FeedPresenter2,
) : (FeedViewState) -> Unit {
    override fun invoke(state: FeedViewState) {
        when (kind) {
            else -> {
                val menuClick = action as FeedAction.PostMenuOptionClick
                // Only a post still in the state is reported.
                if (FeedPresenter2.findPost(state, menuClick.post.postId) != null) {
                    model.trackEvent(menuClick.post.postId, "clicked", arrayOf("stretch"))
                }
            }
        }
    }
}
