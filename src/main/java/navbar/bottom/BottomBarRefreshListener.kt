package navbar.bottom

import androidx.navigation.NavController
import androidx.navigation.NavDestination

class BottomBarRefreshListener(private val controller: BottomBarViewController) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(navController: NavController, destination: NavDestination) {
        // Passes false, so a destination change may animate the bar.
        controller.updateBottomBarVisibility(false)
    }
}
