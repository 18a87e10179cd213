/*
 * Runs the about screen as an MVI model over AboutViewState and AboutAction, and hands navigation
 * calls to the supplied navigator through delegation. Creating the presenter logs an "opened"
 * event. Each handled action either clears the back stack or logs a link click and then queues an
 * open-URL navigation action.
 */
package app.about

import app.analytics.screen.ScreenReporter
import app.mvi.BaseMviModel
import app.navigation.NavigatorImpl
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import com.yandex.rhythm.core.Text
import analytics.EventBuilder
import feed.state.ModelViewEventsSource
import feed.state.ModelViewStateSource
import feed.state.ScreenEvent
import kotlinx.coroutines.CoroutineScope

class AboutPresenter(
    scope: CoroutineScope,
    modelViewEvents: ModelViewEventsSource<ScreenEvent>,
    modelViewState: ModelViewStateSource<AboutViewState>,
    private val screenReporter: ScreenReporter,
    private val navigator: NavigatorImpl,
) : BaseMviModel<AboutViewState, AboutAction, ScreenEvent>(
    state = modelViewState,
    scope = scope,
    events = modelViewEvents,
),
    NavigationController by navigator {

    /**
     * Runs once per presenter, so each instance logs exactly one "opened" event.
     */
    init {
        logEvent("opened", block = null)
    }

    /**
     * Both helpers copy the varargs into an array and pass the event name, components and optional
     * builder block straight to the screen reporter.
     */
    fun reportEvent(event: String, vararg components: String, block: (EventBuilder.() -> Unit)?) {
        screenReporter.reportEvent(event, arrayOf(*components), block)
    }

    fun logEvent(event: String, vararg components: String, block: (EventBuilder.() -> Unit)?) {
        screenReporter.trackEvent(event, arrayOf(*components), block)
    }

    override fun handleAction(action: AboutAction) {
        when (action) {
            // clearBackStack is one of the NavigationController calls this class delegates to the
            // navigator.
            AboutAction.BackClick -> clearBackStack()
            is AboutAction.LinkClick -> {
                // The event carries the component "link" and one field whose key is the link's
                // name in lowercase, so a link named "Terms" is logged under the key "terms".
                logEvent("clicked", "link") { put(action.link.name.lowercase(), "link") }
                // The link's URL is passed as a resource id with no arguments; the screen name tags
                // the clickout as coming from this screen.
                addCallback(
                    NavigationAction.OpenUrlAction(
                        NavigationAction.ClickoutData(url = Text.Res(action.link.urlRes, null), screenName = "about_application"),
                    ),
                )
            }
        }
    }
}
