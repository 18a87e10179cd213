/*
 * Lists the user inputs the welcome model handles. Every case is a singleton except CategoryClick,
 * which carries the tapped category's key.
 */
package onboarding.welcome2

import feed.state.Action

sealed interface WelcomeAction : Action {
    data object NextClick : WelcomeAction

    data object BackClick : WelcomeAction

    data object SkipClick : WelcomeAction

    data object CloseClick : WelcomeAction

    data class CategoryClick(val category: String) : WelcomeAction

    data object AboutAppClick : WelcomeAction

    data object AgreementClick : WelcomeAction
}
