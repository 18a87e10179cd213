package app.navigation

import app.navigation2.NavigationScreen
import com.yandex.rhythm.navigation.api.NavigationData

/**
 * Resolves navigation data to the screen that shows it.
 */
interface NavigationHelper {
    fun resolve(navigationData: NavigationData<*>): NavigationScreen
}
