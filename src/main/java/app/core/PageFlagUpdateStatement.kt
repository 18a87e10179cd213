package app.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The navigation back stack as last seen while the main activity runs; null until it is first
 * observed.
 */
class PageFlagUpdateStatement {
    val backStack: MutableStateFlow<NavigationBackStack?> = MutableStateFlow(null)
}

/**
 * The destination ids of the back stack entries, bottom first.
 */
data class NavigationBackStack(val destinationIds: List<Int>)
