/*
 * Inflates the simple text layout for a list row and binds its views once at construction.
 */
package collections.ui

import android.view.ViewGroup
import com.yandex.rhythm.R
import app.recyclerview.LayoutViewHolder
import viewbinding.SimpleTextBinding

class TextViewHolder(parent: ViewGroup) : LayoutViewHolder(parent, R.layout.item_text_simple) {
    val binding: SimpleTextBinding = SimpleTextBinding.bind(itemView)
}
