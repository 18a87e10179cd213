package textinput

import com.yandex.rhythm.core.Text
import feed.state.ViewState

/**
 * Nullable fields mean the value is not set; the view renders each null as an empty value.
 * All fields are optional; a null maxLength leaves the length unlimited by this state, and
 * minLines defaults to one line.
 */
data class TextInputViewState(
    val maxLength: Int? = null,
    val minLines: Int = 1,
    val isMultiline: Boolean = false,
    val hint: Text? = null,
    val placeholder: Text? = null,
    val label: Text? = null,
    val prefix: Text? = null,
    val text: String? = null
): ViewState
