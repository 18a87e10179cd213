/*
 * Sends one screen-shown event into the observer's shared flow.
 */
package onboarding.welcome

suspend fun emitCategoriesScreenShown(
    observer: OnboardingCategoriesObserverImpl,
) {
    observer.screenShownEvents.emit(Unit)
}
