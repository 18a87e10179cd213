package mainfeed

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing
import feed.search.MainFeedAction
import feed.search.MainFeedEvent
import feed.search.MainFeedModel
import feed.search.MainFeedState

/**
 * The main feed host's view scope: joins the model, kept by the view model, to the view of one
 * fragment view; navigation processing is the effect source.
 */
class MainFeedViewScope(
    val model: MainFeedModel,
    val viewController: MainFeedView,
    val navigationProcessing: NavigationProcessing,
) : BaseMviComponent<MainFeedAction, MainFeedEvent, MainFeedState, MainFeedModel, MainFeedView>() {

    override fun createModel(): MainFeedModel = model

    override fun createViewController(): MainFeedView = viewController

    override fun createEffectSource(): NavigationProcessing = navigationProcessing
}
