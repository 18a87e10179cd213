/*
 * Inflates the shimmer card layout for a list row and binds its views once at construction.
 */
package collections.ui

import android.view.ViewGroup
import com.yandex.rhythm.R
import app.recyclerview.LayoutViewHolder
import viewbinding.ShimmerCardBinding

class ShimmerViewHolder(parent: ViewGroup) : LayoutViewHolder(parent, R.layout.item_shimmer_card) {
    val binding: ShimmerCardBinding = ShimmerCardBinding.bind(itemView)
}
