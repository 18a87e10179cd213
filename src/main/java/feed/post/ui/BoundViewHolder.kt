/*
 * RecyclerView holder that binds the FAB layout to its item view once, at construction.
 */
package feed.post.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewbinding.FabLayoutBinding

internal class BoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = FabLayoutBinding.bind(itemView)
}
