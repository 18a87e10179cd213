/*
 * Wires the preview feed screen into the base MVI component by returning the injected model, view
 * controller and navigation processing unchanged as its model, view and effect source.
 */
package feed.preview

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing
import feed.state.ScreenEvent

class PreviewFeedComponent(
    val model: PreviewFeedModel,
    val viewController: PreviewFeedView,
    val navigationProcessing: NavigationProcessing
) : BaseMviComponent<PreviewFeedAction, ScreenEvent, PreviewFeedViewState, PreviewFeedModel, PreviewFeedView>() {
    public override fun createEffectSource() = navigationProcessing

    public override fun createViewController() = viewController

    public override fun createModel() = model
}
