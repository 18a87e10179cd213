package onboarding.welcome2

import app.auth.LoginState
import kotlinx.coroutines.flow.FlowCollector
import onboarding.welcome.ui.WelcomeScreenConfig

class ObserveLoggedInContinuation(
    private val model: WelcomeOnboardingModel,
) {
    suspend operator fun invoke() {
        // Suspends for as long as the combined account events flow keeps emitting.
        model.accountManager.combinedEvents.collect(LoggedInCollector(model))
    }
}

class LoggedInCollector(
    private val model: WelcomeOnboardingModel,
) : FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState) {
        // Every state other than LoggedIn counts as a logout.
        if (value == LoginState.LoggedIn) {
            model.trackEvent("login", emptyArray(), null)
            // Only the optional login screen finishes onboarding on login; other screen types stay
            // open.
            if ((model.viewState.state.value as WelcomeOnboardingViewState).screenType == WelcomeScreenConfig.Type.OptionalLogin) {
                model.withState { model.completeOnboarding() }
            }
        } else {
            model.trackEvent("logout", emptyArray(), null)
            // Clears loading so a screen waiting on login is usable again after logout.
            model.updateState { copy(isLoading = false) }
        }
    }
}
