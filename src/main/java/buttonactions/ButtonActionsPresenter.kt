/*
 * Handles the button-actions screen's actions. It reports an "opened" event when built, and for
 * each click it reports "clicked" with the action id and then sends a ButtonActionsResult made
 * from that id. The event reporting and navigation calls are delegated to the injected
 * ScreenReporter and NavigationController.
 */
package buttonactions

import kotlinx.coroutines.CoroutineScope
import com.yandex.rhythm.dialog.core.ButtonActionsResult
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import feed.state.ScreenEvent
import screen.ScreenReporter

class ButtonActionsPresenter(
    defaultViewState: ButtonActionsViewState,
    scope: CoroutineScope,
    private val screenReporter: ScreenReporter,
    private val navigator: NavigationController
) : BaseMviModel<ButtonActionsViewState, ButtonActionsAction, ScreenEvent>(
    defaultViewState = defaultViewState,
    scope = scope
), NavigationController by navigator, ScreenReporter by screenReporter {

    init {
        // Runs once per presenter instance, so "opened" is reported when the presenter is
        // constructed, not on each render.
        reportEvent("opened", emptyArray(), null)
    }

    override fun handleAction(action: ButtonActionsAction) {
        when (action) {
            is ButtonActionsAction.ButtonActionClick -> {
                reportEvent("clicked", emptyArray()) {
                    put(action.actionId, "option_name")
                }
                // The click is reported before the result is sent.
                sendResult(ButtonActionsResult(action.actionId))
            }
        }
    }

}
