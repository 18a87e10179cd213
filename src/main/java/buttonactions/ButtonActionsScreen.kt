/*
 * Plugs an already-built presenter, view and navigation effect source into the MVI component. Each
 * create method returns the injected instance rather than building a new one, so repeated calls
 * yield the same objects.
 */
package buttonactions

import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing
import feed.state.ScreenEvent

class ButtonActionsScreen(
    private val model: ButtonActionsPresenter,
    private val viewController: ButtonActionsView,
    private val navigationProcessing: NavigationProcessing
) : BaseMviComponent<ButtonActionsAction, ScreenEvent, ButtonActionsViewState, ButtonActionsPresenter, ButtonActionsView>() {
    override fun createModel(): ButtonActionsPresenter = model

    override fun createViewController(): ButtonActionsView = viewController

    override fun createEffectSource(): NavigationProcessing = navigationProcessing
}
