/*
 * Keeps an editable list of media items for a product post and saves it to a collection. Every
 * list edit goes through MediaItemStateUpdater, which copies items, applies the edit, writes the
 * copy back and rebuilds the view state's list. Saving later reads whatever items then holds.
 * Analytics events go through the delegated ScreenReporter.
 */
package app.collection.post

import app.collections.post.CollectionPostsRepository
import app.collections.post.addProductPostToCollection
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.post.product.add.AddingProductPostFragmentConfig
import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.core.media.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import screen.ScreenReporter

internal class AddingProductPostModel(
    defaultViewState: AddingProductPostViewState,
    scope: CoroutineScope,
    private val screenReporter: ScreenReporter,
    private val config: AddingProductPostFragmentConfig,
    private val collectionPostHelper: CollectionPostsRepository,
    private val toastProvider: ToastProvider,
    navigator: NavigationController,
) : BaseMviModel<AddingProductPostViewState, AddingProductPostAction, AddingProductPostEvent>(
    defaultViewState,
    scope,
), ScreenReporter by screenReporter, NavigationController by navigator {

    /**
     * Always holds a List<MediaItem>, which MediaItemStateUpdater replaces as a whole rather than
     * mutating; saveProduct casts it back to a list.
     */
    @Volatile
    var items: Any = emptyList<MediaItem>()

    init {
        reportEvent("opened", arrayOf(), null)
        // Items starts empty, so addAll leaves exactly config.mediaItems in both items and the
        // view state.
        updateState(MediaItemStateUpdater(this) { it.addAll(config.mediaItems) })
    }

    override fun handleAction(action: AddingProductPostAction) {
        when (action) {
            is AddingProductPostAction.MediaItemChangePosition -> {
                updateState(MediaItemStateUpdater(this, MediaItemMover(action.mediaItem, action.targetPosition)))
                reportEvent("moved", arrayOf("content"), null)
            }
            AddingProductPostAction.CloseButtonClick -> {
                reportEvent("clicked", arrayOf("close"), null)
                dismiss()
            }
            is AddingProductPostAction.DeleteMediaItem -> {
                // Deleting reports no event; remove drops only the first equal item and changes
                // nothing if none matches.
                updateState(MediaItemStateUpdater(this) { it.remove(action.mediaItem) })
            }
            AddingProductPostAction.SaveButtonClick -> {
                // Saving suspends, so it runs in a coroutine launched in the model's scope.
                scope.launch {
                    reportEvent("clicked", arrayOf("save_button"), null)
                    saveProduct()
                }
            }
        }
    }

    private suspend fun saveProduct() {
        updateState { copy(isBlockingProgressVisible = true) }
        @Suppress("UNCHECKED_CAST")
        val saved = withContext(collectionPostHelper.dispatcher) { collectionPostHelper.addProductPostToCollection(
            items as List<MediaItem>,
            config.postId,
            config.collectionId,
        ) }
        // The blocking progress is turned off only on failure; on success it stays visible while
        // the screen is dismissed.
        if (saved) {
            reportEvent("saved", arrayOf("post"), null)
            sendEvent(AddingProductPostEvent.Saved)
            dismiss()
        } else {
            reportEvent("error", arrayOf("save_button"), null)
            updateState { copy(isBlockingProgressVisible = false) }
            toastProvider.showToast(R.string.collections_post_feed_product_cant_change_error)
        }
    }
}
