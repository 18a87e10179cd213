package feed.post.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The feed's loading row: a progress view with nothing to bind. */
class LoadingItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
