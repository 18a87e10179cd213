/*
 * Bottom bar taps as feed-state actions. Each button is one data object, so the actions carry no
 * data.
 */
package app.navbar

import feed.state.Action

/**
 * Taps on the bottom bar's buttons.
 */
sealed interface BottomNavBarAction : Action {
    data object HomeClick : BottomNavBarAction

    data object CreatePostClick : BottomNavBarAction

    data object ProfileClick : BottomNavBarAction

    data object SearchClick : BottomNavBarAction

    data object BusinessProfileClick : BottomNavBarAction
}
