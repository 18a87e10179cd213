package product.create

import android.view.View
import com.yandex.passport.internal.ui.domik.openwith.OpenWithAdapter
import viewbinding.TextInputPairBinding

// 0: done click on the product input; any other value: click on an open-with list item
class ClickHandler(val handle:Any, val kind:Int, val action:Any):View.OnClickListener{
    override public fun onClick(v: View){
        when(kind){
            // Reads the input text at click time, so the submitted text is whatever is typed when
            // done is pressed.
            0 -> (this.handle as CreatingProductView).dispatchAction(CreatingProductAction.DoneButtonClick((action as TextInputPairBinding).inputView.text))
            else -> (action as OpenWithAdapter.OpenWithViewHolder).item?.let { (this.handle as OpenWithAdapter).onElementClicked.invoke(it) }
        }
    }
}
