package app.navigation2

import com.yandex.rhythm.navigation.api.NavigationData

/**
 * Destination to open [ExtraScreen] with.
 *
 * @param codeDestination [ExtraScreen.code]
 * @param hasResult [ExtraScreen.flag]
 */
class ExtraDestination(
    val codeDestination: Int,
    val hasResult: Boolean
) : NavigationStarter {

    /**
     * Argument order differs from the properties here: the bundle goes between code and flag.
     */
    override fun create(navigationData: NavigationData<*>): NavigationScreen {
        return ExtraScreen(codeDestination, navigationData.toBundle(), hasResult)
    }

}
