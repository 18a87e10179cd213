package bottomsheet.alert

import kotlinx.coroutines.CoroutineScope
import analytics.reporting.ReportingNavigator
import analytics.screen.ScreenReporter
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
) : BaseMviModel<AlertViewState, AlertAction, Any>(
    defaultViewState = defaultViewState,
    scope = scope,
),
    ReportingNavigator by screenReporter,
    NavigationController by navigator {

    private fun openAction() {
        report("opened")
    }

    /**
     * Button clicks are reported and sent as a result, while link clicks are reported and then
     * open the URL.
     */
    override fun handleAction(action: AlertAction) {
        when (action) {
            is AlertAction.ButtonActionClick -> {
                report("clicked") { param(action.actionId, "option_name") }
                sendResult(AlertButtonActionsResult(actionId = action.actionId))
            }

            AlertAction.BottomButtonClick -> {
                // The bottom button takes its action id from the config, not from the action, so
                // every bottom-button click reports the same id.
                val id = config.bottomButtonActionId
                report("clicked") { param(id, "option_name") }
                sendResult(AlertButtonActionsResult(actionId = id))
            }

            is AlertAction.TextLinkClick -> {
                // The link's Text is resolved with the application context, because this model
                // holds no view context.
                report("clicked", "link") { param(action.url.asString(application), "url") }
                addCallback(
                    NavigationAction.OpenUrlAction(
                        NavigationAction.ClickoutData(
                            uri = action.url,
                            action = "alert"
                        )
                    )
                )

            }
        }
    }

    /**
     * Runs at construction, so "opened" is reported once for each model instance, not once for
     * each render.
     */
    init {
        openAction()
    }
}
