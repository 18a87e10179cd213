/*
 * Wires the bottom navigation bar into the shared MVI base by handing it the injected model and
 * view controller, with navigation processing serving as the effect source.
 */
package app.navbar

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

internal class BottomNavBarComponent(
    private val model: BottomNavBarModel,
    private val viewController: BottomNavBarViewController,
    private val navigationProcessing: NavigationProcessing
) : BaseMviComponent<BottomNavBarAction, BottomNavBarEvent, BottomNavBarViewState, BottomNavBarModel, BottomNavBarViewController>() {
    override fun createEffectSource() = navigationProcessing

    override fun createViewController() = viewController

    override fun createModel() = model
}
