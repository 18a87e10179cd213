package product.create

import analytics.EventBuilder
import header.CollectionHeader

/**
 * Selects behaviour by kind: 0 turns on blocking progress, 1 reads an own collection's status, other values tag
 * an analytics event.
 */
class ProductActionFunction(val kind:Int):(Any)->Any?{
    override fun invoke(it:Any):Any?{
        when(kind){
            0 -> return(it as CreatingProductViewState).copy(isBlockingProgressVisible = true)
            1 -> return (it as CollectionHeader.OwnCollection).status
            else -> {
                (it as EventBuilder).put("more_products","type")
                return Unit
            }
        }
    }
}
