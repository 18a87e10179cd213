/*
 * Connects an input-pair layout to the MVI loop. Text edits and bottom-button clicks become
 * actions. The first render fills in the label, text and title. Every render sets whether the
 * button is enabled and shows or hides a blocking progress, which disables the input and toggles
 * the dialog's loading state. Input errors arrive as view events.
 */
package product.create

import com.yandex.rhythm.R
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.mvi.BaseMviView
import app.ui2.TextBinder
import app.ui2.focusAndShowKeyboard
import com.yandex.rhythm.core.view.TextInputView
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import viewbinding.TextInputPairBinding

class CreatingProductView(val dialogController: MainDialogFragment, scope: LifecycleCoroutineScope, rootView: View) : BaseMviView<CreatingProductAction, CreatingProductViewEvent, CreatingProductViewState>(R.layout.product_creating_text_input_pair, scope) {

    val binding: TextInputPairBinding
    /**
     * Makes the label, text and title fill happen once, so later renders don't overwrite what the
     * user has typed.
     */
    var initialized = false
    init {
        binding = TextInputPairBinding.bind(rootView)
        // With kind 0, the handler dispatches DoneButtonClick with the input's text.
        binding.bottomText.setOnClickListener(ClickHandler(this,0,binding))
        binding.inputView.listener = object : TextInputView.TextListener {
            override fun onTextChanged(s: CharSequence?) = dispatchAction(CreatingProductAction.TextChange(binding.inputView.text))
        }
        binding.inputView.editText.focusAndShowKeyboard()
    }
    override fun render(viewState: CreatingProductViewState) {
        if (!this.initialized) {
            this.initialized = true
            binding.inputView.setLabel(viewState.label.getFinalText(binding.inputView.context))
            binding.inputView.text = viewState.text ?: ""
            TextBinder.bind(binding.topText, viewState.title?.getFinalText(binding.root.context))
        }
        binding.bottomText.setEnabled(viewState.isButtonEnabled)
        // For example, isBlockingProgressVisible=true leads to inputView.setEnabled(false) and
        // dialogController.setLoading(true).
        val showProgress = viewState.isBlockingProgressVisible
        binding.inputView.setEnabled(!showProgress)
        dialogController.setLoading(showProgress)
    }
    override fun onViewEvent(viewEvent: CreatingProductViewEvent) {
        when (viewEvent) {
            is CreatingProductViewEvent.ShowInputError -> binding.inputView.updateError(viewEvent.text.getFinalText(binding.root.context))
        }
    }
}
