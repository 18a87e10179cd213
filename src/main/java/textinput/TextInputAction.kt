/*
 * Actions the input view sends: each edit and the done click.
 */
package textinput

import feed.state.Action

sealed interface TextInputAction : Action {
    data class TextChange(val text: String) : TextInputAction
    data class DoneButtonClick(val text: String) : TextInputAction
}
