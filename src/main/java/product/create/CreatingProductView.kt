package product.create

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.mvi.BaseMviView
import app.ui2.TextBinder
import app.ui2.ViewUtils
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import feed.state.ScreenEvent
import feed.state.ViewState
import viewbinding.TextInputPairBinding

/**
 * Binds to an existing root view rather than inflating its own.
 */
class CreatingProductView(val dialogController: MainDialogFragment, scope: LifecycleCoroutineScope, rootView: View) : BaseMviView(R.layout.product_creating_text_input_pair, scope, 4) {

    val binding: TextInputPairBinding
    var initialized = false
    init {
        binding = TextInputPairBinding.bind(rootView)
        // Done clicks go through ClickHandler mode 0, which dispatches DoneButtonClick with the
        // current input text.
        binding.label.setOnClickListener(ClickHandler(this,0,binding))
        binding.inputView.setListener(TelsaNoState(this,0,binding))
        // Focuses the input and opens the keyboard as soon as the view is built.
        ViewUtils.focusAndShowKeyboard(binding.inputView.editText)
    }
    override fun render(viewState: ViewState) {
        val viewState = viewState as CreatingProductViewState
        // Label, text and title are applied on the first render only, so later states never
        // overwrite what the user has typed.
        if (!this.initialized) {
            this.initialized = true
            binding.inputView.setLabel(viewState.label.resolve(binding.inputView.context))
            binding.inputView.setText(viewState.text ?: "")
            TextBinder.bind(binding.titleView, viewState.title?.resolve(binding.root.context))
        }
        binding.label.setEnabled(viewState.isButtonEnabled)
        // While progress shows, the input is disabled and the dialog shows loading, blocking edits
        // during submission.
        val showProgress = viewState.isBlockingProgressVisible
        binding.inputView.setEnabled(!showProgress)
        dialogController.setLoading(showProgress)
    }
    override fun onViewEvent(viewEvent: ScreenEvent) {
        val viewEvent = viewEvent as CreatingProductViewEvent
        when (viewEvent) {
            is CreatingProductViewEvent.ShowInputError -> binding.inputView.showError(viewEvent.text.resolve(binding.root.context))
        }
    }
}
