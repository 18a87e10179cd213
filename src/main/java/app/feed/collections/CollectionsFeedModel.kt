package app.feed.collections

import analytics.EventBuilder
import app.collections.CollectionMenuFactory
import app.collections3.CollectionItemMapper
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.network.api.CollectionsApi
import app.network.api.NetworkResult
import app.mapper.CollectionMapper
import collections.data.CollectionsCacheHelper
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.feed.impl.type.FeedType
import com.yandex.rhythm.metrica.api.EventData
import featureflag.BooleanFeatureFlag
import headerdata.CollectionHeaderData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screen.ScreenReporter

/**
 * Model of a collection feed: loads the collection the config names, keeps the header and the
 * bottom actions in the state and turns the screen's actions into navigation and reports.
 */
class CollectionsFeedModel(
    val config: CollectionsFeedConfig,
    val navigator: NavigationController,
    private val screenReporter: ScreenReporter,
    private val collectionsApi: CollectionsApi,
    private val cacheHelper: CollectionsCacheHelper,
    val headerMapper: CollectionItemMapper,
    private val menuFactory: CollectionMenuFactory,
    val newCollectionsAvailableFeatureFlag: BooleanFeatureFlag,
    val productPostAvailableFeatureFlag: BooleanFeatureFlag,
    val publicCollectionsAvailableFeatureFlag: BooleanFeatureFlag,
    feedMode: FeedMode,
    scope: CoroutineScope,
) : BaseMviModel<CollectionsFeedState, FeedAction, CollectionsFeedEvent>(
    CollectionsFeedState(
        args = CollectionsFeedState.Args(feedMode, config.eventData),
        selection = CollectionsFeedState.Selection(FeedType.Grid(3), config.eventData),
        headerData = CollectionHeaderData.Empty(CollectionHeaderData.Icon.CROSS),
        isLoading = config.collection == null,
    ),
    scope,
) {

    /** Loading flags of the screen: the collection itself, or anything at all. */
    data class LoadingState(
        val isCollectionLoading: Boolean = false,
        val isAnyLoading: Boolean = false,
    )

    val eventData: EventData get() = config.eventData

    val coroutineScope: CoroutineScope get() = scope

    /** The collection last loaded; null until the first load. */
    var currentCollection: Collection? = config.collection

    init {
        loadCollection(config.forceUpdate || config.collection == null)
    }

    fun trackEvent(event: String, components: Array<String>, configuringBlock: (EventBuilder.() -> Unit)?) {
        screenReporter.reportEvent(event, components, configuringBlock)
    }

    fun clearBackStack() {
        navigator.clearBackStack()
    }

    /**
     * Loads the collection from the network and rebuilds the header from it; [showProgress] shows
     * the progress bar while it runs.
     */
    fun loadCollection(showProgress: Boolean) {
        if (showProgress) {
            updateState { copy(isLoading = true) }
        }
        scope.launch {
            val result = collectionsApi.getCollection(config.collectionId)
            val dto = (result as? NetworkResult.Success)?.result?.collections?.firstOrNull()
            if (dto != null) {
                val collection = CollectionMapper.toCollection(cacheHelper.toCollection(dto))
                updateState { onCollectionLoaded(collection) }
            }
            updateState { copy(isLoading = false) }
        }
    }

    private fun CollectionsFeedState.onCollectionLoaded(collection: Collection): CollectionsFeedState {
        if (currentCollection == null) {
            trackEvent("loaded", emptyArray(), null)
        }
        currentCollection = collection
        return copy(
            headerData = headerMapper.toCollectionItem(collection, config.collection != null),
            canAddPost = productPostAvailableFeatureFlag.isEnabled(flagvalues.ValueType.CURRENT_VALUE) &&
                collection.isModifiable,
            canShare = collection.isPublic,
            canLike = !collection.isOwn && collection.isPublic,
            isLiked = collection.isLiked,
        )
    }

    override fun handleAction(action: FeedAction) {
        when (action) {
            FeedAction.PullToRefresh -> {
                updateState { copy(isRefreshing = true) }
                sendEvent(CollectionsFeedEvent.ReloadContent)
                loadCollection(false)
            }
            FeedAction.ContentLoadingCompleted -> updateState { copy(isRefreshing = false) }
            FeedAction.BackClick -> {
                trackEvent("clicked", arrayOf("back"), null)
                navigator.dismiss()
            }
            is FeedAction.FeedTypeChanged -> updateState { copy(selection = selection.copy(type = action.feedType)) }
            FeedAction.MenuButtonClick -> {
                val collection = currentCollection ?: return
                trackEvent("clicked", arrayOf("menu"), null)
                sendEvent(CollectionsFeedEvent.ShowMenu(menuFactory.buildMenuItems(collection)))
            }
            FeedAction.ShareCollectionClick -> trackEvent("clicked", arrayOf("share"), null)
            FeedAction.AddProductPostClick -> trackEvent("clicked", arrayOf("add_post"), null)
            FeedAction.LikeButtonClick -> trackEvent("clicked", arrayOf("like"), null)
            is FeedAction.GridPostClick -> trackEvent("clicked", arrayOf("post"), null)
            is FeedAction.MenuOptionClick -> trackEvent("clicked", arrayOf("menu_option"), null)
        }
    }
}
