/*
 * Holds the bottom bar state that the view controller renders.
 */
package app.navbar

import android.os.Bundle
import app.core.NavigationBackStack
import app.screen.destination.Creator
import app.screen.destination.Destination
import feed.state.ViewState

/**
 * Defaults list five buttons in display order, hide the creator and business profile buttons and
 * select Home; the controller reads availableButtons only when building the bar on its first
 * render.
 */
data class BottomNavBarViewState(
    val availableButtons: List<Creator> = listOf(Destination.HomeDestination, Destination.SearchDestination, Creator.SimpleCreator, Destination.ProfileDestination, Destination.BusinessProfileDestination),
    val showCreatorButton: Boolean = false,
    val showBusinessProfileButton: Boolean = false,
    val selectedButton: Destination = Destination.HomeDestination,
    val screenData: Bundle? = null,
    val isAnimationRequired: Boolean = false,
    val isCreatePostButtonSelected: Boolean = false,
    val avatarUrl: String? = null,
    val backStack: NavigationBackStack? = null,
) : ViewState
