package appcontract

import core.CoreDependencies
import screens.ScreenDestinations

/**
 * The application's shared dependencies: the core ones and the screens it can open.
 */
interface ConfigurableApplication {
    fun getCoreDependencies(): CoreDependencies

    fun getScreenDestinations(): ScreenDestinations
}
