package app.core

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mirrors every back stack change into the observer's state as a list of destination ids.
 */
internal class BackStackCollector<T : List<NavBackStackEntry>>(
    private val observer: NavigationBackStackStartObserver
) : FlowCollector<T> {
    /**
     * Replaces the whole published value on each emission, so consumers always see the full stack
     * in order from bottom to top.
     */
    override suspend fun emit(value: T) {
        // Publishes the destination ids of the current back stack entries
        observer.navigationBackStackObserver.backStack.value =
            NavigationBackStack(value.map { entry -> entry.destination.id })
    }
}
