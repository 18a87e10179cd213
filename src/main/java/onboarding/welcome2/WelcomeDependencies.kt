package onboarding.welcome2

import app.core.ListenerHub
import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing

/**
 * Wires the welcome onboarding screen into the MVI component by handing back instances it was
 * given instead of creating new ones.
 */
class WelcomeDependencies(
    val model: WelcomeOnboardingModel,
    val viewController: WelcomeOnboardingScreen,
    val navigationProcessing: NavigationProcessing,
    val fragmentViewCallbackDispatcher: ListenerHub,
) : BaseMviComponent<WelcomeOnboardingViewState, WelcomeAction, WelcomeOnboardingEvent>() {
    /**
     * The navigation processor doubles as the effect source, so navigation effects go through it.
     */
    override fun createEffectSource(): NavigationProcessing = navigationProcessing
    override fun createViewController(): BaseMviView<WelcomeOnboardingViewState, WelcomeAction, WelcomeOnboardingEvent> = viewController
    override fun createModel(): BaseMviModel<WelcomeOnboardingViewState, WelcomeAction, WelcomeOnboardingEvent> = model
}
