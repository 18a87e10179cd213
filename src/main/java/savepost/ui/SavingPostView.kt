/*
 * Binds the saving-post layout to the model: button clicks become dispatched actions, and each
 * rendered state updates the collection list, the done button's label and the dialog's loading
 * indicator.
 */
package savepost.ui

import app.recyclerview.AsyncDiffUtilAdapter
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.recyclerview.DisplayableItem
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import databinding.FragmentSavingPostBinding
import feed.decoration.SpacingItemDecoration
import feed.state.ScreenEvent
import app.mvi.BaseMviView
import app.mvi.BaseMviViewActions
import ui.units.Dimens
import views.setTextRes

internal class SavingPostView(
    scope: LifecycleCoroutineScope,
    rootView: View,
    viewActions: BaseMviViewActions<SavingPostAction>,
    private val adapter: AsyncDiffUtilAdapter<DisplayableItem>,
    private val dialogController: MainDialogFragment,
) : BaseMviView<SavingPostAction, ScreenEvent, SavingPostState>(
    R.layout.fragment_saving_post,
    scope,
    viewActions
) {

    private val binding = FragmentSavingPostBinding.bind(rootView)

    init {
        with(binding) {
            doneButtonView.setOnClickListener { dispatchAction(SavingPostAction.DoneButtonClick) }
            createCollectionButtonView.setOnClickListener { dispatchAction(SavingPostAction.CreateCollectionClick) }
            // Список коллекций
            recycler.adapter = adapter
            // Spacing of 4dp between collection rows, converted to whole pixels.
            recycler.addItemDecoration(SpacingItemDecoration(Dimens.dp(4).intPixels))
            // With no item animator, async diff updates appear without change animations.
            recycler.itemAnimator = null
        }
    }

    override fun render(state: SavingPostState) {
        // States often carry an unchanged list, since every state update copies the model's items,
        // so an equal list skips a new async diff.
        if (state.items != adapter.delegate.items) {
            adapter.setItemsAsync(state.items)
        }
        binding.doneButtonView.setTextRes(
            when (state.buttonState) {
                SavingPostState.ButtonState.DONE -> R.string.saving_post_done
                SavingPostState.ButtonState.CLOSE -> R.string.saving_post_close
                SavingPostState.ButtonState.HIDDEN -> null
            }
        )
        // This is false once a load finishes, because the model's second state update leaves
        // isLoading at its default.
        dialogController.setLoading(state.isLoading)
    }
}
