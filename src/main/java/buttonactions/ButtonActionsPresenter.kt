package buttonactions

import kotlinx.coroutines.CoroutineScope
import com.yandex.rhythm.dialog.core.ButtonActionsResult
import logging.Dismissible
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import reporting.ScreenReporter

internal class ButtonActionsPresenter(
    defaultViewState: ButtonActionsViewState,
    scope: CoroutineScope,
    private val screenReporter: ScreenReporter,
    private val navigator: NavigationController
) : BaseMviModel<ButtonActionsViewState, ButtonActionsAction, Any>(
    defaultViewState = defaultViewState,
    coroutineScope = scope
), NavigationController by navigator, Dismissible by screenReporter {

    /**
     * Logged once per presenter instance, when it is created.
     */
    init {
        logEvent("opened", emptyArray(), null)
    }

    override fun handleAction(action: ButtonActionsAction) {
        when (action) {
            is ButtonActionsAction.ButtonActionClick -> {
                // The clicked action id is attached to the event before the result is sent.
                logEvent("clicked", emptyArray()) {
                    buttonActionId = action.actionId
                }
                // Returns the chosen id to whoever opened this screen.
                sendResult(ButtonActionsResult(action.actionId))
            }
        }
    }

}
