/*
 * One-off events from the model; only an input error is defined.
 */
package textinput

import com.yandex.rhythm.core.Text
import feed.state.ScreenEvent

sealed interface TextInputEvent : ScreenEvent {
    data class ShowInputError(val text: Text) : TextInputEvent
}
