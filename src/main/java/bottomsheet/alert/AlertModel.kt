/*
 * Turns each alert action into an analytics event, followed by either a result carrying the chosen
 * action id or a request to open a link. Reporting and navigation go through the delegated
 * reporter and navigator.
 */
package bottomsheet.alert

import kotlinx.coroutines.CoroutineScope
import feed.state.ScreenEvent
import screen.ScreenReporter
import app.mvi.BaseMviModel
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.bottomsheet.alert.AlertButtonActionsResult
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig

class AlertModel(
    val config: AlertFragmentConfig,
    val application: RhythmApplication,
    defaultViewState: AlertViewState,
    scope: CoroutineScope,
    screenReporter: ScreenReporter,
    navigator: NavigationController,
) : BaseMviModel<AlertViewState, AlertAction, ScreenEvent>(
    defaultViewState = defaultViewState,
    scope = scope,
),
    ScreenReporter by screenReporter,
    NavigationController by navigator {

    /**
     * Called once from init, so "opened" is reported as soon as the model is constructed.
     */
    private fun openAction() {
        reportEvent("opened")
    }

    override fun handleAction(action: AlertAction) {
        when (action) {
            is AlertAction.ButtonActionClick -> {
                reportEvent("clicked") { put(action.actionId, "option_name") }
                sendResult(AlertButtonActionsResult(actionId = action.actionId))
            }

            // The bottom button has no id of its own, so its event and result both use the id
            // taken from config.
            AlertAction.BottomButtonClick -> {
                val id = config.bottomButtonActionId
                reportEvent("clicked") { put(id, "option_name") }
                sendResult(AlertButtonActionsResult(actionId = id))
            }

            is AlertAction.TextLinkClick -> {
                // Link clicks send no result: the URL text is resolved with application for the
                // event, and opening it goes through addCallback with screen name alert.
                reportEvent("clicked", arrayOf("link")) { put(action.url.getFinalText(application), "url") }
                addCallback(
                    NavigationAction.OpenUrlAction(
                        NavigationAction.ClickoutData(
                            url = action.url,
                            screenName = "alert"
                        )
                    )
                )

            }
        }
    }

    init {
        openAction()
    }
}
