/*
 * Re-evaluates bar visibility on every destination change, passing false so the change animates
 * unless it is the first update.
 */
package navbar.bottom

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

internal class BottomBarRefreshListener(private val controller: BottomBarViewController) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(navController: NavController, destination: NavDestination, arguments: Bundle?) {
        controller.updateBottomBarVisibility(false)
    }
}
