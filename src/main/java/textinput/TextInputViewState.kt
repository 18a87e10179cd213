package textinput

import com.yandex.rhythm.core.Text
import feed.state.ViewState

/**
 * Nullable fields mean the value is not set; the view renders each null as an empty value.
 */
data class TextInputViewState(
    val maxLength: Int?,
    val minLines: Int,
    val isMultiline: Boolean,
    val hint: Text?,
    val placeholder: Text?,
    val label: Text?,
    val prefix: Text?,
    val text: String?
): ViewState
