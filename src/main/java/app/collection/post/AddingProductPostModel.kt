package app.collection.post

import app.collections.post.CollectionPostsRepository
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.post.product.add.AddingProductPostFragmentConfig
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.core.media.MediaItem
import eventreporting.EventReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screenreporting.ScreenReporter

class AddingProductPostModel(
    defaultViewState: AddingProductPostViewState,
    scope: CoroutineScope,
    private val screenReporter: ScreenReporter,
    private val config: AddingProductPostFragmentConfig,
    private val collectionPostHelper: CollectionPostsRepository,
    private val toastProvider: ToastProvider,
    navigator: NavigationController,
) : BaseMviModel<AddingProductPostViewState, AddingProductPostAction, TelsaNoState>(
    defaultViewState,
    scope,
), EventReporter by screenReporter, NavigationController by navigator {

    /**
     * This is stored as Any and cast back to a list of MediaItem when it is read.
     */
    @Volatile
    var items: Any = emptyList<MediaItem>()

    init {
        logEvent("opened", arrayOf(), null)
        // The initial item list comes from the config, appended to the empty default.
        updateState(MediaItemStateUpdater(this) { it.addAll(config.mediaItems) })
    }

    override fun handleAction(action: AddingProductPostAction) {
        when (action) {
            is AddingProductPostAction.MediaItemChangePosition -> {
                // Every state updater reads items, changes a copy of it and writes it back, so
                // edits build on the latest list.
                updateState(MediaItemStateUpdater(this, MediaItemMover(action.mediaItem, action.targetPosition)))
                logEvent("moved", arrayOf("content"), null)
            }
            AddingProductPostAction.CloseButtonClick -> {
                logEvent("clicked", arrayOf("close"), null)
                dismiss()
            }
            is AddingProductPostAction.DeleteMediaItem -> {
                updateState(MediaItemStateUpdater(this) { it.remove(action.mediaItem) })
            }
            AddingProductPostAction.SaveButtonClick -> {
                // Saving suspends, so it runs in a coroutine outside the action handler.
                scope.launch {
                    logEvent("clicked", arrayOf("save_button"), null)
                    saveProduct()
                }
            }
        }
    }

    private suspend fun saveProduct() {
        // The screen shows loading while the save runs; the loading state is cleared only when the
        // save fails.
        updateState { copy(state = AddingProductPostState.LOADING) }
        @Suppress("UNCHECKED_CAST")
        val saved = collectionPostHelper.addProductPost(
            items as List<MediaItem>,
            config.postId,
            config.collectionId,
        )
        // On success the Saved event is sent before the screen is dismissed.
        if (saved) {
            logEvent("saved", arrayOf("post"), null)
            sendEvent(TelsaNoState.Saved)
            dismiss()
        } else {
            logEvent("error", arrayOf("save_button"), null)
            updateState { copy(state = AddingProductPostState.CONTENT) }
            toastProvider.showToast(R.string.collections_post_feed_product_cant_change_error)
        }
    }
}
