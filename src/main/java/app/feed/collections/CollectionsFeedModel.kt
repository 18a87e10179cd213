/*
 * Loads one collection and turns the screen's actions into state changes, events, navigation and
 * click reports. The first state comes from the config: a three-column grid, an empty header with
 * a cross icon, and loading on when the config carries no collection. On creation the model starts
 * a load and launches three observer coroutines on the scope. A successful load stores the
 * collection in currentCollection and rebuilds the header and the panel flags. The menu, share,
 * title and report actions read currentCollection, so until a load succeeds they do nothing or
 * work without it. Likes and deletion run in coroutines through their helpers.
 */
package app.feed.collections

import analytics.EventBuilder
import app.collections.CollectionDialogNavigator
import app.collections.CollectionMenuFactory
import app.collections3.CollectionItemMapper
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.network.api.CollectionsApi
import app.network.api.NetworkResult
import app.feed.FeedStatus
import app.mapper.CollectionMapper
import app.reaction.UpdateReactionContinuation
import collections.data.CollectionEventEmitter
import collections.data.CollectionReactionStateHelper
import collections.data.CollectionsCacheHelper
import collections.data.CollectionsDeleteHelper
import collections.data.CollectionsEventBus
import collections.data.CollectionsUpdates
import collections.data.DeleteCollectionContinuation
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostFragmentConfig
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.feed.impl.preview.PreviewFeedConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.feed.impl.type.FeedType
import com.yandex.rhythm.metrica.api.EventData
import featureflag.BooleanFeatureFlag
import headerdata.CollectionHeaderData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
    /** Changes of the user's collections (edits, deletions) and their loads. */
    val collectionsChangeObserver: CollectionsEventBus,
    val collectionsLoadObserver: CollectionsUpdates,
    /** Ids of the collections whose like changed. */
    val collectionReactionStateObserver: CollectionEventEmitter,
    private val reactionHelper: CollectionReactionStateHelper,
    private val deleteHelper: CollectionsDeleteHelper,
    private val dialogNavigator: CollectionDialogNavigator,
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

    /**
     * Read from the config on each access, so it is the same event data the state's args and
     * selection were built with.
     */
    val eventData: EventData get() = config.eventData

    val coroutineScope: CoroutineScope get() = scope

    /** The collection last loaded; null until the first load. */
    var currentCollection: Collection? = config.collection

    init {
        // The progress bar shows when the config forces an update or carries no collection; a
        // collection given in the config is reloaded quietly behind the header it already
        // provides.
        loadCollection(config.forceUpdate || config.collection == null)
        // Each observer gets its own coroutine on the model's scope, so the three run side by side
        // and stop with that scope.
        scope.launch { ObserveCollectionsLoadingCoroutine(this@CollectionsFeedModel)(this) }
        scope.launch { ObserveCollectionsUpdatesCoroutine(this@CollectionsFeedModel)(this) }
        scope.launch { ObserveReactionChangesCoroutine(this@CollectionsFeedModel)(this) }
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
        // Set before the coroutine starts, so the progress shows at once rather than after the
        // request begins.
        if (showProgress) {
            updateState { copy(isLoading = true) }
        }
        scope.launch {
            // Only the first collection of a successful response is used; a failed result or an
            // empty list leaves dto null, and the state then only drops isLoading and keeps the
            // previous header.
            val result = collectionsApi.getCollection(config.collectionId)
            val dto = (result as? NetworkResult.Success)?.result?.collections?.firstOrNull()
            if (dto != null) {
                // A like still on its way to the backend is shown as done.
                val entity = reactionHelper.mergeReactionStates(listOf(cacheHelper.toCollection(dto))).first()
                val collection = CollectionMapper.toCollection(entity)
                updateState { onCollectionLoaded(collection) }
            }
            // Runs after both outcomes of the result, so a finished request does not leave the
            // progress bar or the first load's isLoading on.
            updateState { copy(isLoading = false) }
        }
    }

    private fun CollectionsFeedState.onCollectionLoaded(collection: Collection): CollectionsFeedState {
        // currentCollection starts from config.collection, so "loaded" is reported only on the
        // first successful load of a screen opened without a collection.
        if (currentCollection == null) {
            trackEvent("loaded", emptyArray(), null)
        }
        // Stored before the header is built, so later actions read the new collection. For an own
        // public collection the copy below gives canShare true and canLike false; canAddPost also
        // needs the feature flag and a modifiable collection.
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
                // isRefreshing is cleared only when the feed reports ContentLoadingCompleted. The
                // collection is reloaded at the same time without the progress bar.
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
                // Returns before the report, so no click is reported while no collection is
                // loaded.
                val collection = currentCollection ?: return
                trackEvent("clicked", arrayOf("menu"), null)
                sendEvent(CollectionsFeedEvent.ShowMenu(menuFactory.buildMenuItems(collection)))
            }
            FeedAction.ShareCollectionClick -> {
                trackEvent("clicked", arrayOf("share"), null)
                // The click is reported even when no collection is loaded yet, and in that case no
                // link opens.
                currentCollection?.let(dialogNavigator::openCollectionLink)
            }
            FeedAction.AddProductPostClick -> {
                trackEvent("clicked", arrayOf("add_post"), null)
                // Uses the id from the config, so this works before any load succeeds.
                navigator.navigateTo(CreatingProductPostFragmentConfig(config.collectionId))
            }
            FeedAction.LikeButtonClick -> {
                trackEvent("clicked", arrayOf("like"), null)
                // Toggles from the current state: a liked collection sends NONE, any other sends
                // LIKE. isLiked is not changed here.
                withState { like(if (it.isLiked) FeedStatus.NONE else FeedStatus.LIKE) }
            }
            is FeedAction.GridPostClick -> {
                trackEvent("clicked", arrayOf("post"), null)
                // A post of the grid opens the preview feed of the collection from that post, as on a business page.
                withState { navigator.navigateTo(PreviewFeedConfig(currentCollection?.displayName?.let { Text.Localized(it, null) },
                    config.eventData, it.args.feedMode, action.post.position, action.post.id, null)) }
            }
            is FeedAction.MenuOptionClick -> {
                // Reported before the collection check, unlike the menu button, so the option
                // click counts even when it does nothing.
                trackEvent("clicked", arrayOf("menu_option"), null)
                val collection = currentCollection ?: return
                when (action.optionId) {
                    R.id.collection_copy_link_menu -> dialogNavigator.openCollectionLink(collection)
                    R.id.collection_edit_menu -> dialogNavigator.openEditCollection(collection)
                    R.id.collection_set_status_menu -> dialogNavigator.showStatusDialog(collection)
                    // delete itself is handed to the dialog navigator.
                    R.id.collection_delete_menu -> dialogNavigator.showDeleteCollectionConfirmationDialog(::delete)
                    // The item that the menu offers on another user's public collection: the report screen.
                    R.id.menu_navigate -> scope.launch { ReportCollectionCoroutine(this@CollectionsFeedModel)(this) }
                }
            }
        }
    }

    /** Sends the collection's new reaction; the reaction observer reloads the header meanwhile. */
    private fun like(target: FeedStatus) {
        // The id comes from the config. The continuation gets an empty first callback and a block
        // that stores the target reaction through the helper.
        val id = config.collectionId
        scope.launch {
            UpdateReactionContinuation(reactionHelper, id, target, eventData, {}) {
                reactionHelper.updateReactionState(id, target)
            }.execute()
        }
    }

    /** Deletes the collection at the backend and leaves its screen once it is gone. */
    private suspend fun delete() {
        // The progress stays on while the deletion runs on the helper's own dispatcher.
        updateState { copy(isLoading = true) }
        val deleted = withContext(deleteHelper.dispatcher) { DeleteCollectionContinuation(deleteHelper, config.collectionId)() }
        updateState { copy(isLoading = false) }
        // When the deletion reports false, the screen stays open with loading off.
        if (deleted) navigator.dismiss()
    }
}
