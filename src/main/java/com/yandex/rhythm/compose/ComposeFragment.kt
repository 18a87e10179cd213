package com.yandex.rhythm.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.mvi.BaseFragment
import app.navigation.NavigationHelper
import app.navigation2.NavigationContent
import app.navigation2.NavigationRouter
import app.navigation2.RouteScreen
import app.theme.AppTheme
import app.ui.compose.LocalNavigationRouter
import fragmentargs.arguments

/**
 * Host of the compose screens (route destinations): shows the [NavigationContent] registered under
 * the route that the navigation data of its [ComposeFragmentConfig] resolves to.
 */
class ComposeFragment(
    private val navigationHelper: NavigationHelper,
    private val contents: Set<NavigationContent<*>>,
    private val router: NavigationRouter,
) : BaseFragment() {

    private val config: ComposeFragmentConfig by arguments()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen = navigationHelper.resolve(config.navigationData) as RouteScreen
        // A route without registered content is a wiring fault: fail at once rather than show an
        // empty screen.
        val content = contents.first { it.route == screen.route }
        return ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    CompositionLocalProvider(LocalNavigationRouter provides router) {
                        content.ContentFromBundle(screen.args, {}, {})
                    }
                }
            }
        }
    }
}
