/*
 * Inflates the triple-text card layout for a list row and binds its views once, when the holder is
 * created.
 */
package collections.ui

import android.view.ViewGroup
import com.yandex.rhythm.R
import app.recyclerview.LayoutViewHolder
import viewbinding.TextTripleBinding

class CollectionCardViewHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent, R.layout.item_card_text_triple) {
    val binding: TextTripleBinding = TextTripleBinding.bind(itemView)
}
