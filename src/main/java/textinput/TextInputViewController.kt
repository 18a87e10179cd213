/*
 * Binds the input row layout to the MVI view. Clicks on the send button and each text edit become
 * actions, render copies every view-state field onto the input view, and input-error events show
 * their message under the field. The keyboard is raised as soon as the binding is created.
 */
package textinput

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.yandex.rhythm.R
import app.mvi.BaseMviView
import app.ui2.focusAndShowKeyboard
import com.yandex.rhythm.core.view.TextInputView
import utils.exhaustive
import viewbinding.InputRowBinding

class TextInputViewController(
    scope: LifecycleCoroutineScope,
    rootView: View
) : BaseMviView<TextInputAction, TextInputEvent, TextInputViewState>(
    R.layout.r_core_view_input_row,
    scope
) {
    val binding: InputRowBinding =
        InputRowBinding.bind(rootView).apply {
            // Kind 0 reads the input text from this binding when the button is clicked.
            sendButton.setOnClickListener(
                ClickHandler(this@TextInputViewController, 0, this)
            )
            inputView.listener = object : TextInputView.TextListener {
                // Sends the input view's full text rather than the callback argument.
                override fun onTextChanged(s: CharSequence?) = dispatchAction(TextInputAction.TextChange(inputView.text))
            }
            inputView.editText.focusAndShowKeyboard()
        }

    override fun render(state: TextInputViewState) {
        val inputView = binding.inputView
        // Zero is passed when no maximum is set.
        inputView.counterMaxLength = state.maxLength ?: 0
        inputView.setHint(state.hint?.getFinalText(inputView.context))
        inputView.setLabel(state.label?.getFinalText(inputView.context))
        inputView.setPlaceholder(state.placeholder?.getFinalText(inputView.context))
        inputView.setPrefix(state.prefix?.getFinalText(inputView.context))
        inputView.setMinLines(state.minLines)
        inputView.setMultiline(state.isMultiline)
        // A null text is rendered as an empty field.
        inputView.text = state.text ?: ""
    }

    override fun onViewEvent(event: TextInputEvent) {
        when (event) {
            is TextInputEvent.ShowInputError -> {
                binding.inputView.updateError(event.text.getFinalText(binding.root.context))
            }
        }.exhaustive
    }
}
