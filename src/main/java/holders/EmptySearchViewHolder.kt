package holders

import android.view.ViewGroup
import app.recyclerview.LayoutViewHolder
import com.yandex.rhythm.R
import databinding.EmptySearchBinding

/**
 * Holder of the "nothing found" row of a business search (layout/item_empty_search).
 */
class EmptySearchViewHolder(parent: ViewGroup) : LayoutViewHolder(parent, R.layout.item_empty_search) {
    val binding: EmptySearchBinding = EmptySearchBinding.bind(itemView)
}
