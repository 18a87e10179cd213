package app.navigation2

import android.os.Bundle

/**
 * Screen identified by a route, carrying its navigation arguments.
 *
 * @param route route of the screen to start from.
 */
class RouteScreen(
    val args: Bundle,
    val route: String,
) : NavigationScreen
