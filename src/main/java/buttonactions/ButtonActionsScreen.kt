package buttonactions

import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing

/**
 * Wires the injected presenter, view and navigation processing into the component as its model,
 * view controller and effect source.
 */
internal class ButtonActionsScreen(
    private val model: ButtonActionsPresenter,
    private val viewController: ButtonActionsView,
    private val navigationProcessing: NavigationProcessing
) : BaseMviComponent() {
    override fun createModel(): BaseMviModel<*, *, *> = model

    override fun createViewController(): BaseMviView<*, *, *> = viewController

    override fun createEffectSource(): NavigationProcessing = navigationProcessing
}
