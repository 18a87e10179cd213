/*
 * Drives the save-post sheet: on creation it loads the user's collections, maps them to list items
 * and pushes them with loading and button flags into state. Actions open collection creation, add
 * the post to a clicked collection, dismiss the sheet, or retry the load. A second coroutine
 * re-pushes the current items each time the favourite-result observer emits, leaving the other
 * state fields as they are.
 */
package savepost.ui

import app.collection2.SavingPostCollectionItem
import app.recyclerview.DisplayableItem
import com.yandex.rhythm.collections.post.create.CreatingCollectionFragmentConfig
import com.yandex.rhythm.collections.post.save.SavingPostFragmentConfig
import com.yandex.rhythm.metrica.EventDataImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import feed.state.ScreenEvent
import collections.data.CollectionsLoader
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.collections.post.CollectionPostsRepository
import savepost.ui.SavingPostAction.CollectionItemClick
import savepost.ui.SavingPostAction.CreateCollectionClick
import savepost.ui.SavingPostAction.DoneButtonClick
import savepost.ui.SavingPostAction.ErrorRefreshClick

internal class SavingPostViewModel(
    defaultViewState: SavingPostState,
    scope: CoroutineScope,
    private val eventData: EventDataImpl,
    private val config: SavingPostFragmentConfig,
    private val collectionPostHelper: CollectionPostsRepository,
    private val savingPostFavouriteResultObserver: SavingPostFavouriteResultObserver,
    private val loader: CollectionsLoader,
    private val navigator: NavigationController,
) : BaseMviModel<SavingPostState, SavingPostAction, ScreenEvent>(defaultViewState, scope),
    NavigationController by navigator {

    /**
     * Source of the list in state; it is replaced only by a successful load, so a failed retry
     * keeps the last loaded items.
     */
    var items: List<DisplayableItem> = emptyList()
        private set

    private var loadCollectionsJob: Job? = null

    init {
        loadCollectionsJob?.cancel()
        loadCollectionsJob = scope.launch {
            updateState(isLoading = true)
            // Clears loading and sets the button from the result: a failed load hides the button,
            // a successful one shows Done.
            updateState(isError = !loadCollections())
        }
        scope.launch {
            savingPostFavouriteResultObserver.results.collect {
                updateState { copy(items = this@SavingPostViewModel.items) }
            }
        }
    }

    override fun handleAction(action: SavingPostAction) {
        when (action) {
            CreateCollectionClick ->
                navigateTo(
                    CreatingCollectionFragmentConfig(
                        CreatingCollectionFragmentConfig.Mode.Creation(config.post),
                        eventData
                    )
                )
            is CollectionItemClick -> {
                val collectionId = action.item.collectionId
                // Fire-and-forget: the result is neither awaited nor written to state here.
                scope.launch {
                    collectionPostHelper.addPostToCollection(config.post, collectionId)
                }
            }
            DoneButtonClick -> dismiss()
            ErrorRefreshClick -> {
                // Cancels any running load so that two loads don't run side by side and write
                // items in either order.
                loadCollectionsJob?.cancel()
                loadCollectionsJob = scope.launch {
                    updateState(isLoading = true)
                    updateState(isError = !loadCollections())
                }
            }
        }
    }

    /**
     * Reads the collections (refreshed from the network) into items; false when that failed and
     * items were kept.
     */
    private suspend fun loadCollections(): Boolean =
        loader.runCollectionCall(true, "saving_post")
            .onSuccess { collections ->
                items = collections.map {
                    // Only the first of coverUrls is used, and the cover is null when that list is
                    // null or empty.
                    SavingPostCollectionItem(
                        collectionId = it.collectionId,
                        name = it.displayName,
                        postsCount = it.postsCount,
                        coverUrl = it.coverUrls?.firstOrNull(),
                        smallCoverUrl = it.smallCoverUrl,
                    )
                }
            }
            .isSuccess

    /**
     * Rebuilds isLoading and buttonState from the arguments alone, so an omitted flag resets. For
     * example, updateState() gives isLoading false and buttonState DONE.
     */
    private fun updateState(
        isLoading: Boolean = false,
        isError: Boolean = false,
    ) = updateState {
        copy(
            items = this@SavingPostViewModel.items,
            isLoading = isLoading,
            buttonState = if (isError) SavingPostState.ButtonState.HIDDEN else SavingPostState.ButtonState.DONE,
        )
    }
}
