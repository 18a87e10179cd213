/*
 * Gives BottomBarConfigurationProvider a fresh height flow, starting at 0, whenever navigation
 * reaches a destination other than the last one recorded.
 */
package navbar.bottom

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.MutableStateFlow

internal class BottomBarDestinationListener(private val owner: BottomBarConfigurationProvider) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val destinationId = destination.id
        // Destination 2131362719 is skipped, so going A to it and back to A keeps A's flow and
        // height.
        if (destinationId != 2131362719) {
            val lastId = owner.lastDestinationId
            val newId = destination.id
            // A newly entered destination starts with a fresh height flow
            if (lastId == null || lastId != newId) {
                owner.lastDestinationId = destination.id
                owner.bottomBarHeightFlow = MutableStateFlow(0)
            }
        }
    }
}
