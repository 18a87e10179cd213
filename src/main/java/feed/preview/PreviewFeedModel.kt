/*
 * Keeps the preview feed screen's view state in the base MVI model on the given scope and turns
 * user actions into navigation.
 */
package feed.preview

import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import feed.state.ScreenEvent
import kotlinx.coroutines.CoroutineScope

class PreviewFeedModel(
    defaultViewState: PreviewFeedViewState,
    scope: CoroutineScope,
    navigator: NavigationController,
) : BaseMviModel<PreviewFeedViewState, PreviewFeedAction, ScreenEvent>(defaultViewState, scope),
    NavigationController by navigator {

    override fun handleAction(action: PreviewFeedAction) {
        when (action) {
            // Resolved through the navigator delegate.
            PreviewFeedAction.Close -> clearBackStack()
        }
    }

}
