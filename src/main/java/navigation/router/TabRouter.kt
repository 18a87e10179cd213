/*
 * Holds the NavController provider, stack helper and reporter that FragmentRouter reads for tab
 * switching and tab reset.
 */
package navigation.router

import androidx.navigation.NavController
import app.navbar.BottomNavBarStackHelper
import app.reporting.Reporter
import javax.inject.Inject
import javax.inject.Provider

internal class TabRouter @Inject constructor(
    val navController: Provider<NavController>,
    val bottomNavBarStackHelper: BottomNavBarStackHelper,
    val reporter: Reporter,
)
