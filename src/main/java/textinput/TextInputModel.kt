/*
 * Validates and reports text entered on the input screen. A text change only triggers a one-time
 * analytics event. A done click reports itself, runs the configured constraints over the submitted
 * text, and then either sends an error event to the view or sets the text as the result and
 * dismisses the screen. Navigation and reporting calls go to the injected navigator and reporter.
 */
package textinput

import com.yandex.rhythm.dialog.core.TextInputFragmentConfig
import com.yandex.rhythm.dialog.core.TextInputResult
import com.yandex.rhythm.dialog.core.model.TextInputConstraint
import constraints.MaxLengthItem
import constraints.MinLengthItem
import constraints.NotEmptyItem
import kotlin.jvm.Volatile
import kotlinx.coroutines.CoroutineScope
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import screen.ScreenReporter

class TextInputModel(
    defaultViewState: TextInputViewState,
    scope: CoroutineScope,
    config: TextInputFragmentConfig,
    private val screenReporter: ScreenReporter,
    private val navigator: NavigationController
) : BaseMviModel<TextInputViewState, TextInputAction, TextInputEvent>(defaultViewState, scope),
    NavigationController by navigator,
    ScreenReporter by screenReporter {

    // Set after the first edit so that "text_changed" is reported only once
    @Volatile
    private var textChanged = false

    /**
     * One checker per configured constraint, kept in config order, which decides which error wins
     * when several fail.
     */
    val constraints = config.constraints.map { constraint ->
        when (constraint) {
            is TextInputConstraint.MinLength -> MinLengthItem(constraint)
            is TextInputConstraint.NotEmpty -> NotEmptyItem(constraint)
            is TextInputConstraint.MaxLength -> MaxLengthItem(constraint)
        }
    }

    override fun handleAction(action: TextInputAction) {
        when (action) {
            is TextInputAction.TextChange -> {
                // Compares with the text in the current state, so an edit that reproduces that
                // text is not counted.
                if (textChanged.not() && state.getFlow().value.text != action.text) {
                    textChanged = true
                    reportEvent("text_changed", emptyArray(), null)
                }
            }
            is TextInputAction.DoneButtonClick -> {
                // Reported on every done click, whether or not the text passes.
                reportEvent("clicked", arrayOf("done"), null)
                val text = action.text
                withState {
                    // The first failed constraint is shown under the input, otherwise the text is returned
                    val error = constraints.firstNotNullOfOrNull { it.validate(text) }
                    // Example: if the submitted text fails both a min-length and a not-empty
                    // check, only the one listed first in the config is shown.
                    if (error != null) {
                        sendEvent(TextInputEvent.ShowInputError(error))
                    } else {
                        setResult(TextInputResult(text))
                        dismiss()
                    }
                }
            }
        }
    }
}
