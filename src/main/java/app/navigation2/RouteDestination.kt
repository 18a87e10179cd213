package app.navigation2

import com.yandex.rhythm.navigation.api.NavigationData

/**
 * Destination to open [RouteScreen] with.
 *
 * @param route [RouteScreen.route]
 */
class RouteDestination(
    val route: String
) : NavigationStarter {

    /**
     * The data travels only as a bundle, so it must be Parcelable for toBundle to accept it.
     */
    override fun create(navigationData: NavigationData<*>): NavigationScreen {
        return RouteScreen(navigationData.toBundle(), route)
    }

}
