package app.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf
import app.navigation2.NavigationRouter

/**
 * Router of the compose host that shows the screen; provided by the hosting fragment.
 */
val LocalNavigationRouter = staticCompositionLocalOf<NavigationRouter> {
    error("No NavigationRouter provided")
}
