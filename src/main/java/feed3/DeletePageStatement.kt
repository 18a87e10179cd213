package feed3

import feed.items.FeedPostItem
import kotlinx.coroutines.CoroutineScope

/**
 * Removes the posts whose ids the deletion observer emits from the feed's view state, for as long
 * as the model's scope lives.
 */
class DeletePageStatement(
    val model: FeedPresenter2,
    val arg: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.postsDeleteObserver.stateView.collect { deletedIds ->
            model.updateState {
                copy(
                    items = items.filterNot { it is FeedPostItem && it.postContent.postId in deletedIds },
                    domainItems = domainItems - deletedIds.toSet(),
                )
            }
        }
    }
}
