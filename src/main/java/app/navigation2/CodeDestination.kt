package app.navigation2

import com.yandex.rhythm.navigation.api.NavigationData

/**
 * Destination to open [CodeScreen] with.
 *
 * @param code [CodeScreen.code]
 */
class CodeDestination(
    val code: Int
) : NavigationStarter {

    /**
     * Same as the other destinations, but the screen carries only the code and bundled data.
     */
    override fun create(navigationData: NavigationData<*>): NavigationScreen {
        return CodeScreen(code, navigationData.toBundle())
    }

}
