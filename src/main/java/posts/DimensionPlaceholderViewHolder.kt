package posts

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a placeholder row whose size is a fixed dimension rather than a post's media. */
class DimensionPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
