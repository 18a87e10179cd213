/*
 * Declares the click action the button list dispatches, carrying the clicked action's id.
 */
package buttonactions

import feed.state.Action

sealed interface ButtonActionsAction : Action {

    data class ButtonActionClick(val actionId: String) : ButtonActionsAction
}
