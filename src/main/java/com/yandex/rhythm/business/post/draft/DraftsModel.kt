/*
 * Turns drafts-screen actions into navigation or state changes. Back clears the back stack. A post
 * click looks the post up in the feed cache inside the model's coroutine scope, then either sends
 * an error event or runs a post-create dispatcher on the current state.
 */
package com.yandex.rhythm.business.post.draft

import app.feed.posts.FeedPostData
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.post3.PostCreateDispatcher
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.FeedPostCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screen.ScreenReporter

class DraftsModel(
    private val feedCacheHelper: FeedPostCache,
    defaultViewState: DraftsViewState,
    scope: CoroutineScope,
    private val screenReporter: ScreenReporter,
    private val navigator: NavigationController,
) : BaseMviModel<DraftsViewState, DraftsAction, DraftsEvent>(
    defaultViewState = defaultViewState,
    scope = scope
), ScreenReporter by screenReporter, NavigationController by navigator {

    override fun handleAction(action: DraftsAction) {
        when (action) {
            DraftsAction.BackClick -> clearBackStack()
            is DraftsAction.PostClick -> {
                scope.launch {
                    // Only the first FeedPostData in the result is used and other result types are
                    // dropped, so an empty result or one with no FeedPostData falls into the error
                    // branch.
                    val feedPost = feedCacheHelper.getPostsByIds(null, false, false, postIds = listOf(action.postId))
                        .filterIsInstance<FeedPostData>()
                        .firstOrNull()
                    if (feedPost == null) {
                        sendEvent(DraftsEvent.ShowErrorMessage(text = Text.Res(R.string.exception_general, null)))
                    } else {
                        updateStateDirect { PostCreateDispatcher(this@DraftsModel, 1, feedPost).invoke(this) }
                    }
                }
            }
        }
    }
}
