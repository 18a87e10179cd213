package onboarding.welcome2

import feed.state.ScreenEvent

/**
 * One-off events from the welcome onboarding model to its screen.
 */
sealed interface WelcomeOnboardingEvent : ScreenEvent {
    /**
     * The chosen categories could not be saved; the user may try again.
     */
    data object CategoriesSaveFailed : WelcomeOnboardingEvent
}
