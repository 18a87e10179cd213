/*
 * Follows auth status for the welcome model by collecting the account manager's combinedEvents
 * into LoggedInCollector. Each status is tracked as login or logout. A login finishes onboarding
 * only on the optional-login screen type, and a logout clears the loading flag.
 */
package onboarding.welcome2

import app.auth.AuthStatus
import kotlinx.coroutines.flow.FlowCollector
import onboarding.welcome.ui.WelcomeScreenConfig

internal class ObserveLoggedInContinuation(
    private val model: WelcomeOnboardingModel,
) {
    suspend operator fun invoke() {
        // collect suspends while the flow is active, so this call returns only when combinedEvents
        // completes.
        model.accountManager.combinedEvents.collect(LoggedInCollector(model))
    }
}

internal class LoggedInCollector(
    private val model: WelcomeOnboardingModel,
) : FlowCollector<AuthStatus> {
    override suspend fun emit(value: AuthStatus) {
        if (value == AuthStatus.Authorized) {
            model.trackEvent("login", emptyArray(), null)
            if (model.state.getFlow().value.screenType?.type == WelcomeScreenConfig.Type.OptionalLogin) {
                model.completeOnboarding()
            }
        } else {
            model.trackEvent("logout", emptyArray(), null)
            model.state.updateState { copy(isLoading = false) }
        }
    }
}
