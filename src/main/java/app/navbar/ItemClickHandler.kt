/*
 * Logs a tab tap, emits a signal when Home is tapped while already selected, then asks the model
 * to show the tab.
 */
package app.navbar

import android.os.Bundle
import app.screen.destination.Destination
import kotlinx.coroutines.launch

internal class ItemClickHandler(
    private val model: BottomNavBarModel,
    private val item: Destination,
    private val arguments: Bundle?,
    private val forceUpdate: Boolean,
    private val animate: Boolean
) : (BottomNavBarViewState) -> Unit {

    override fun invoke(state: BottomNavBarViewState) {
        model.trackEvent("clicked", arrayOf(model.tabName(item)), null)

        if (item is Destination.HomeDestination &&
            state.selectedButton is Destination.HomeDestination
        ) {
            model.scope.launch { model.bottomNavBarHomeSecondActivationObserver.trigger.emit(Unit) }
        }

        // Tapping the already selected tab reloads it, except Home, which only emits the signal
        // above; forceUpdate always reloads.
        val needReload =
            forceUpdate || (state.selectedButton == item && item !is Destination.HomeDestination)
        model.show(item, arguments, needReload, animate)
    }
}
