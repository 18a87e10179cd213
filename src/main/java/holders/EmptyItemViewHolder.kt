package holders

import android.view.ViewGroup
import app.recyclerview.LayoutViewHolder
import com.yandex.rhythm.R
import databinding.EmptyBusinessBinding

/**
 * Holder of the empty row of the user's blogs (layout/item_empty_business).
 */
class EmptyItemViewHolder(parent: ViewGroup) : LayoutViewHolder(parent, R.layout.item_empty_business) {
    val binding: EmptyBusinessBinding = EmptyBusinessBinding.bind(itemView)
}
