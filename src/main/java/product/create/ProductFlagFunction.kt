package product.create

import com.yandex.rhythm.network.model.feed.SizedContentDto

/**
 * Selects behaviour by kind: 0 turns off blocking progress, 1 reads the width, other values test that
 * the pair's second is non-null.
 */
class ProductFlagFunction(val kind:Int):(Any)->Any?{
    override fun invoke(it:Any):Any?{
        when(kind){
            0 -> return(it as CreatingProductViewState).copy(isBlockingProgressVisible = false)
            1 -> return (it as SizedContentDto).width
            else -> return (it as Pair<*,*>).second!=null
        }
    }
}
