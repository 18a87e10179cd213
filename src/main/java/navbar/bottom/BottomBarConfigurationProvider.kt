/*
 * Answers whether the current NavController destination shows the bottom bar, and publishes the
 * bar's height as a flow. BottomBarDestinationListener replaces that flow with a new one starting
 * at 0 on each new destination. observeForBottomViewHeight therefore hands out whichever instance
 * is current when it is called.
 */
package navbar.bottom

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.navbar.BottomNavBarStackHelper
import com.yandex.rhythm.MainActivity
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BottomBarConfigurationProvider(
    val activity: MainActivity,
    val navController: Provider<NavController>,
    val bottomNavBarStackHelper: BottomNavBarStackHelper
) {
    var lastDestinationId: Int? = null

    @Volatile
    var bottomBarHeightFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    init {
        navController.get().addOnDestinationChangedListener(BottomBarDestinationListener(this))
    }

    /**
     * A collector of a flow taken before a destination change receives no heights registered after
     * that change.
     */
    fun observeForBottomViewHeight(): Flow<Int> = bottomBarHeightFlow

    fun isBottomBarVisible(): Boolean {
        val destination = navController.get().currentDestination
        val destinationId: Int? = destination?.id
        return bottomNavBarStackHelper.isTabViewId(destinationId)
    }

    fun isBottomBarOrHomeVisible(): Boolean {
        val destination = navController.get().currentDestination
        val destinationId: Int? = destination?.id
        if (bottomNavBarStackHelper.isTabViewId(destinationId)) {
            return true
        }
        // Besides the tab destinations, one fixed id, 2131362726, also counts as visible here.
        return destinationId != null && destinationId == 2131362726
    }

    fun registerBottomBarHeight(height: Int) {
        activity.lifecycleScope.launch {
            bottomBarHeightFlow.emit(height)
        }
    }
}
