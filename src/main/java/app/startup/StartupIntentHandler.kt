/*
 * Handles the activity's launch intent once the start conditions are met. It decides whether a
 * stale session restarts at home, lets onboarding steps take over, and clears the intent
 * afterwards. The deeplink comes from the intent's data, or from the deferred deeplink result when
 * the intent has none. Onboarding runs at most once per starter, and if a step shows, the restart
 * navigation is skipped.
 */
package app.startup

import android.net.Uri
import app.deeplink.UriPredicate
import app.di.OptionalValue
import app.metrica.DeferredDeeplinkProvider
import app.navbar.NavbarTabIds
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import app.onboarding.OnboardingStarter
import app.screen.destination.Destination
import app.session.SessionController
import com.yandex.rhythm.MainActivity
import javax.inject.Provider

/**
 * Set internal state depending on default intent
 */
class StartupIntentHandler(
    private val uriHandler: Provider<UriPredicate>,
    private val sessionnessActivityController: SessionController,
    private val onboardingStarter: OptionalValue<OnboardingStarter>,
    private val router: NavigationRouter,
    private val activity: MainActivity,
    private val deferredDeeplinkProvider: OptionalValue<DeferredDeeplinkProvider>,
) {

    fun handleIntent() {
        val intent = activity.intent
        val sessionTracker = sessionnessActivityController.sessionTracker
        val currentTimeMillis = System.currentTimeMillis()
        val lastStopTime = sessionTracker.lastStopTimeMs
        // After the session timeout the back stacks are popped and the start destination is opened again
        val restartAction = if (lastStopTime != null &&
            (currentTimeMillis - lastStopTime) / 1000 >= sessionTracker.settings.config.resetSessionTimeout
        ) {
            // The saved back stacks of the home host and of each navbar tab are cleared before the
            // home screen is opened.
            for (destinationId in listOf(2131362734) + NavbarTabIds.tabIds) {
                val navigator = sessionnessActivityController.navigator
                navigator.clearBackStack(destinationId)
            }
            NavigationAction.NavigateTabAction(Destination.HomeDestination, forceReset = true, resetCurrentTab = true)
        } else {
            null
        }

        // Intent data wins, and the deferred deeplink is parsed only when the intent or its data
        // is null.
        val data: Uri? = intent?.data
            ?: deferredDeeplinkProvider.value?.result?.let { Uri.parse(it) }

        val starter = onboardingStarter.value
        if (starter != null && !starter.started) {
            // Marked started before any step runs, so a later call never reruns onboarding, even
            // when no step shows.
            starter.started = true
            val hasDeeplink = data != null
            // any() stops at the first step whose tryShow returns true, and later steps are not
            // tried.
            if (starter.steps.any { it.tryShow(hasDeeplink) }) {
                // The intent is cleared on both exits, so a later call sees no intent data.
                activity.intent = null
                return
            }
        }

        // A deeplink that matches the predicate suppresses the reset navigation, but the back
        // stacks cleared above stay cleared.
        if ((data == null || !uriHandler.get().matches(data)) && restartAction != null) {
            router.attach(restartAction, null)
        }
        activity.intent = null
    }
}
