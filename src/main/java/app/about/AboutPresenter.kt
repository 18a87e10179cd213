package app.about

import app.mvi.BaseMviModel
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.navigation.NavigatorImpl
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import com.yandex.rhythm.core.Text
import analytics.EventBuilder
import kotlinx.coroutines.CoroutineScope
import reporting.BatteryStateProvider
import screenreport.ScreenReporter

/**
 * Screen presenter for the about page; navigation calls such as clearBackStack and addCallback are
 * delegated to the injected navigator.
 */
internal class AboutPresenter(
    scope: CoroutineScope,
    modelViewEvents: ModelViewEvents,
    modelViewState: ViewStateStore,
    private val screenReporter: ScreenReporter,
    private val navigator: NavigatorImpl,
) : BaseMviModel<AboutViewState, AboutAction, Any>(
    viewState = modelViewState,
    scope = scope,
    modelViewEvents = modelViewEvents,
),
    BatteryStateProvider,
    NavigationController by navigator {

    init {
        // Logged once per presenter instance, at construction, before any action is handled.
        logEvent("opened", block = null)
    }

    override fun reportEvent(event: String, vararg components: String, block: (EventBuilder.() -> Unit)?) {
        screenReporter.reportEvent(event = event, components = *components, block = block)
    }

    override fun logEvent(event: String, vararg components: String, block: (EventBuilder.() -> Unit)?) {
        screenReporter.logEvent(event = event, components = *components, block = block)
    }

    override fun handleAction(action: AboutAction) {
        when (action) {
            AboutAction.BackClick -> clearBackStack()
            is AboutAction.LinkClick -> {
                // The click is logged before the URL is opened, so the event is recorded even if
                // opening fails.
                logEvent("clicked", "link") { link(action.link) }
                // The link text is passed as a resource id with no arguments; sourceType tags the
                // clickout as coming from this screen.
                addCallback(
                    NavigationAction.OpenUrlAction(
                        NavigationAction.ClickoutData(text = Text.Res(action.link.urlRes, null), sourceType = "about_application"),
                    ),
                )
            }
        }
    }
}
