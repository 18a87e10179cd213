package posts

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a post's placeholder card, shown in a 3:4 box before the post's media is known. */
class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
