package app.navigation2

import com.yandex.rhythm.navigation.api.NavigationData

/**
 * Destination to open [ExtraScreen] with.
 *
 * @param code [ExtraScreen.code]
 * @param flag [ExtraScreen.flag]
 */
class ExtraDestination(
    val code: Int,
    val flag: Boolean
) : NavigationStarter {

    /**
     * Argument order differs from the properties here: the bundle goes between code and flag.
     */
    override fun create(navigationData: NavigationData<*>): NavigationScreen {
        return ExtraScreen(code, navigationData.toBundle(), flag)
    }

}
