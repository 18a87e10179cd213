/*
 * Plugs the supplied model, view controller and navigation effect source into the base MVI
 * component by returning each one unchanged from its factory method.
 */
package product.create

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

class CreatingProductScreen (
    val model: CreatingProductModel,
    val viewController: CreatingProductView,
    val navigationProcessing: NavigationProcessing
) : BaseMviComponent<CreatingProductAction, CreatingProductViewEvent, CreatingProductViewState, CreatingProductModel, CreatingProductView>() {

    /**
     * Returns the injected instance, so the caller decides how long the model lives.
     */
    override fun createModel(): CreatingProductModel = model

    override fun createViewController(): CreatingProductView = viewController

    override fun createEffectSource(): NavigationProcessing = navigationProcessing
}
