package collectionsfeed

import app.feed.collections.CollectionsFeedEvent
import app.feed.collections.CollectionsFeedModel
import app.feed.collections.CollectionsFeedState
import app.feed.collections.CollectionsFeedViewHolder
import app.feed.collections.FeedAction
import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

/**
 * View scope of a collection feed: joins the model that outlives the view with the view built for
 * it; navigation processing is the effect source.
 */
class CollectionsFeedComponent(
    private val model: CollectionsFeedModel,
    private val viewController: CollectionsFeedViewHolder,
    private val navigationProcessing: NavigationProcessing,
) : BaseMviComponent<FeedAction, CollectionsFeedEvent, CollectionsFeedState, CollectionsFeedModel, CollectionsFeedViewHolder>() {

    override fun createViewController() = viewController

    override fun createModel() = model

    override fun createEffectSource() = navigationProcessing
}
