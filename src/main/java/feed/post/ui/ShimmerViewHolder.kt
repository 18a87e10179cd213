package feed.post.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The feed's placeholder row shown while posts load; its placeholder view fades as it scrolls. */
class ShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view)
