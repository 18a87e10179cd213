package app.common

import feed3.FeedPresenter2
import feed3.FeedViewState

/**
 * Work run on a model's current state, chosen by [kind]; kind 9 reloads the feed of a
 * [FeedPresenter2] from its start.
 */
class ModelStateAction(
    val kind: Int,
    val model: Any,
) : (FeedViewState) -> Unit {
    override fun invoke(state: FeedViewState) {
        when (kind) {
            else -> (model as FeedPresenter2).feedLoadersHandler.reload()
        }
    }
}
