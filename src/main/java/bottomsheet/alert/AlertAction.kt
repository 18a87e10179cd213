/*
 * User actions that the alert view dispatches and AlertModel handles: the bottom button, option
 * buttons and message links.
 */
package bottomsheet.alert

import com.yandex.rhythm.core.Text
import feed.state.Action

sealed interface AlertAction : Action {

    data object BottomButtonClick : AlertAction

    data class ButtonActionClick(val actionId: String) : AlertAction

    data class TextLinkClick(val url: Text) : AlertAction
}
