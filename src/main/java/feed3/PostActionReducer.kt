/*
 * Handles a post action on the current view state, picked by kind: a menu option click changes the
 * subscription to the post's author, and a double click likes the post and animates the like.
 */
package feed3

import app.feed.FeedStatus
import kotlinx.coroutines.launch

class PostActionReducer private constructor(
    val kind: Int,
    val model: FeedPresenter2,
    val action: FeedAction,
) : (FeedViewState) -> Unit {

    /**
     * Argument order picks the branch: (model, action) gives kind 1, the double-click branch,
     * while (action, model) gives kind 0, the menu-click branch.
     */
    constructor(model: FeedPresenter2, action: FeedAction) : this(1, model, action)

    constructor(action: FeedAction, model: FeedPresenter2) : this(0, model, action)

    override fun invoke(state: FeedViewState) {
        when (kind) {
            0 -> {
                val menuClick = action as FeedAction.PostMenuOptionClick
                val item = state.getCollectionByPostId(menuClick.post.postId)
                // Without a matching collection there is no business id, so nothing happens.
                if (item == null) return
                val post = menuClick.post
                model.scope.launch {
                    ChangeSubscriptionCoroutine(post, item.businessId, model).run()
                }
            }
            
            else -> {
                val doubleClick = action as FeedAction.PostDoubleClick
                val findState = FeedPresenter2.findPost(state, doubleClick.itemId)
                if (findState == null) return
                model.sendPostEvent(findState, "double_clicked", arrayOf("content"), false)
                val reaction = FeedStatus.LIKE
                model.scope.launch {
                    PostReactionUpdater(model, findState.id, reaction, doubleClick.postNumber).update()
                }
                // launch returns at once, so this event is sent without waiting for the reaction
                // update.
                model.sendEvent(FeedAction2.AnimateLikeOnImage(doubleClick.itemId))
            }
        }
    }
}
