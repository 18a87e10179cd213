/*
 * View holder for the shaped_card layout that binds itemView once in init, so callers reach the
 * card's views through binding, with errorReporter kept alongside.
 */
package app.post.preview

import android.view.ViewGroup
import app.recyclerview.LayoutViewHolder
import errors.ErrorReporter
import viewbinding.ShapedCardBinding

class PostPreviewViewHolder(parent: ViewGroup, val errorReporter: ErrorReporter) : LayoutViewHolder(
    parent, R.layout.shaped_card
) {
    val binding: ShapedCardBinding

    init {
        binding = ShapedCardBinding.bind(itemView)
    }
}
