package bottomsheet.alert

import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing

/**
 * Bundles a prebuilt model, view and navigation source so the MVI component hands back these exact
 * instances instead of creating new ones.
 */
class AlertDependencies(
    val model: AlertModel,
    val viewController: AlertView,
    val navigationProcessing: NavigationProcessing,
) : BaseMviComponent() {

    override fun createEffectSource(): NavigationProcessing = navigationProcessing

    override fun createViewController(): BaseMviView<*, *, *> = viewController

    override fun createModel(): BaseMviModel<*, *, *> = model
}
