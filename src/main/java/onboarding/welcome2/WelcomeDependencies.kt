/*
 * Supplies the welcome onboarding MVI parts to the base component. Each factory override returns
 * the instance given to the constructor, so the component gets the effect source, view controller
 * and model as injected.
 */
package onboarding.welcome2

import app.core.ListenerHub
import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

internal class WelcomeDependencies(
    val model: WelcomeOnboardingModel,
    val viewController: WelcomeOnboardingScreen,
    val navigationProcessing: NavigationProcessing,
    val fragmentViewCallbackDispatcher: ListenerHub,
) : BaseMviComponent<WelcomeAction, WelcomeOnboardingEvent, WelcomeOnboardingViewState, WelcomeOnboardingModel, WelcomeOnboardingScreen>() {
    override fun createEffectSource(): NavigationProcessing = navigationProcessing
    override fun createViewController(): WelcomeOnboardingScreen = viewController
    override fun createModel(): WelcomeOnboardingModel = model
}
