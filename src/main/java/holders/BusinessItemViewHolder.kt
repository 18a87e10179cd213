/*
 * Inflates the business row layout for a list holder.
 */
package holders

import android.view.ViewGroup
import app.recyclerview.LayoutViewHolder
import com.yandex.rhythm.R
import databinding.BusinessItemBinding

/**
 * Holder of a business row (layout/item_business).
 */
class BusinessItemViewHolder(parent: ViewGroup) : LayoutViewHolder(parent, R.layout.item_business) {
    /**
     * Bound once per holder; every bind reuses it.
     */
    val binding: BusinessItemBinding = BusinessItemBinding.bind(itemView)
}
