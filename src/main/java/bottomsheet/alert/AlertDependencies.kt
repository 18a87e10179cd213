/*
 * Hands an already built model, view and navigation effect source to the MVI component base, and
 * each create method returns those same instances instead of building new ones.
 */
package bottomsheet.alert

import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing
import feed.state.ScreenEvent

class AlertDependencies(
    val model: AlertModel,
    val viewController: AlertView,
    val navigationProcessing: NavigationProcessing,
) : BaseMviComponent<AlertAction, ScreenEvent, AlertViewState, AlertModel, AlertView>() {

    override fun createEffectSource(): NavigationProcessing = navigationProcessing

    override fun createViewController(): AlertView = viewController

    override fun createModel(): AlertModel = model
}
