/*
 * Immutable state drawn by the welcome screen; the defaults mean no content yet and not loading.
 */
package onboarding.welcome2

import feed.state.ViewState
import content.WelcomeContent

data class WelcomeOnboardingViewState(
    val screenType: WelcomeContent? = null,
    val isLoading: Boolean = false,
    val isContinueButtonEnabled: Boolean = true,
    val isCloseButtonVisible: Boolean = false,
) : ViewState
