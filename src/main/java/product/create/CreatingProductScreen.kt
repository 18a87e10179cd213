package product.create

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

/**
 * Screen wiring for product creation: joins the model, the view and navigation handling into one
 * MVI component.
 */
class CreatingProductScreen (
    override val model: CreatingProductModel,
    override val viewController: CreatingProductView,
    override val navigationProcessing: NavigationProcessing
) : BaseMviComponent()
