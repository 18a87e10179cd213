package app.collection.post

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.recyclerview.DisplayableItem
import app.recyclerview.AsyncDiffUtilAdapter
import analytics.events2.MediaItemTouchHelperCallback
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import feed.decoration.SpacingItemDecoration
import media.PostMediaItem
import ui.units.Dimens

/**
 * Renders the add-product dialog state and turns back, done and swipe-delete gestures into view
 * actions.
 */
internal class AddingProductPostView(
    scope: LifecycleCoroutineScope,
    rootView: View,
    viewActions: BaseMviViewActions<AddingProductPostAction>,
    private val dialogController: MainDialogFragment,
    mediaItemTouchHelperCallback: MediaItemTouchHelperCallback,
    private val adapter: AsyncDiffUtilAdapter<DisplayableItem>,
    itemTouchHelper: ItemTouchHelper,
) : BaseMviView<AddingProductPostAction, AddingProductPostEvent, AddingProductPostViewState>(
    viewId = R.layout.add_product_dialog_fragment,
    scope = scope,
    mviViewActions = viewActions
) {

    /**
     * Built during construction, so the recycler, touch helper and click listeners are wired
     * before the first render arrives.
     */
    private val binding = bindViews(rootView, mediaItemTouchHelperCallback, itemTouchHelper)

    private fun bindViews(rootView: View, mediaItemTouchHelperCallback: MediaItemTouchHelperCallback, itemTouchHelper: ItemTouchHelper) =
        AddProductDialogBinding.bind(rootView).apply {
            previewRecycler.adapter = adapter
            previewRecycler.addItemDecoration(SpacingItemDecoration(Dimens.dp(8).intPixels))
            // Attaching the touch helper here is what lets media items be swiped away; the
            // delete listener below receives the swiped item.
            itemTouchHelper.attachToRecyclerView(previewRecycler)
            backView.setOnClickListener {
                dispatchAction(AddingProductPostAction.CloseButtonClick)
            }
            doneView.setOnClickListener {
                dispatchAction(AddingProductPostAction.SaveButtonClick)
            }
            // Replaces any earlier listener on the shared callback, so only the most recent view
            // receives deletions.
            mediaItemTouchHelperCallback.deleteListener = {
                dispatchAction(AddingProductPostAction.DeleteMediaItem(it.mediaItem))
            }
        }

    override fun render(viewState: AddingProductPostViewState) {
        // Shows or hides the host dialog's blocking progress on every render, so it follows the
        // state exactly.
        dialogController.setLoading(viewState.isBlockingProgressVisible)
        // A blank or whitespace-only description hides both the container and its label.
        val isVisible = viewState.description.isNotBlank()
        with(binding) {
            subtitleView.text = viewState.description
            descriptionContainer.isVisible = isVisible
            descriptionLabel.isVisible = isVisible
            // With no items the recycler is hidden instead of being left as empty space.
            previewRecycler.isVisible = viewState.items.isNotEmpty()
            // Skips the update when the list is already equal to the current one, avoiding a diff
            // for every unrelated state change.
            if (viewState.items != adapter.delegate.items) adapter.setItemsAsync(viewState.items)
        }
    }

    /**
     * Saving closes the sheet right after this event, and a failed save is told by the model's
     * toast, so no event needs a view of its own.
     */
    override fun onViewEvent(event: AddingProductPostEvent) = when (event) {
        AddingProductPostEvent.Saved -> Unit
    }
}
