package app.collection.post

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import app.recyclerview.AdapterDiffCallback
import app.recyclerview.AsyncDiffUtilAdapter
import analytics.events2.MediaItemTouchHelperCallback
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import com.yandex.rhythm.core.Text
import feed.decoration.SpacingItemDecoration
import media.PostMediaItem
import snackbar.SnackbarController
import ui.units.Dimens
import viewbinding.ScrollListBinding

/**
 * Renders the add-product dialog state and turns back, done and swipe-delete gestures into view
 * actions.
 */
internal class AddingProductPostView(
    scope: LifecycleCoroutineScope,
    rootView: View,
    viewActions: BaseMviViewActions,
    private val dialogController: MainDialogFragment,
    mediaItemTouchHelperCallback: MediaItemTouchHelperCallback,
    private val adapter: AsyncDiffUtilAdapter<PostMediaItem>,
    itemTouchHelper: ItemTouchHelper,
    private val snackbarController: SnackbarController,
) : BaseMviView<AddingProductPostViewState, TelsaNoState>(
    layoutId = R.layout.add_product_dialog_fragment,
    scope = scope,
    viewActions = viewActions
) {

    /**
     * Built during construction, so the recycler, touch helper and click listeners are wired
     * before the first render arrives.
     */
    private val binding = bindViews(rootView, mediaItemTouchHelperCallback, itemTouchHelper)

    private fun bindViews(rootView: View, mediaItemTouchHelperCallback: MediaItemTouchHelperCallback, itemTouchHelper: ItemTouchHelper) =
        ScrollListBinding.bind(rootView).apply {
            previewRecycler.adapter = adapter
            previewRecycler.p(SpacingItemDecoration(Dimens.of(8).px, 14))
            // Attaching the touch helper here is what lets media items be dragged or swiped; the
            // delete listener below receives the swiped item.
            itemTouchHelper.attachToRecyclerView(previewRecycler)
            backView.setOnClickListener {
                dispatchViewAction(ClosePostViewAction)
            }
            doneView.setOnClickListener {
                dispatchViewAction(SavePostViewAction)
            }
            // Replaces any earlier listener on the shared callback, so only the most recent view
            // receives deletions.
            mediaItemTouchHelperCallback.deleteListener = {
                dispatchViewAction(AddingProductPostViewAction.DeletePostMediaAction(it))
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
            // Skips submitList when the list is already equal to the current one, avoiding a diff
            // for every unrelated state change.
            if (viewState.items != adapter.currentList) adapter.submitList(viewState.items, AdapterDiffCallback())
        }
    }

    /**
     * The when has a single case, so every error event shows the same generic message.
     */
    override fun onViewEvent(event: TelsaNoState) = when (event) {
        TelsaNoState.Error -> snackbarController.show(Text.Res(R.string.something_went_wrong_message))
    }
}
