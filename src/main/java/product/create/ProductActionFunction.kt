package product.create

import analytics.EventBuilder
import tracking.ChangeTracker

/**
 * Selects behaviour by f: 0 turns on blocking progress, 1 reads a tracked value, other values tag
 * an analytics event.
 */
class ProductActionFunction(val f:Int):(Any)->Any?{
    override fun invoke(it:Any):Any?{
        when(f){
            0 -> return(it as CreatingProductViewState).copy(isBlockingProgressVisible = true)
            1 -> return (it as ChangeTracker.State).value
            else -> {
                (it as EventBuilder).put("more_products","type")
                return Unit
            }
        }
    }
}
