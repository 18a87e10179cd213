package app.feed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import feed.items.FeedPostItem

/** Holder of [FooterAdapter]'s hidden footer view: the post shown right above the footer, if any. */
class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var postItem: FeedPostItem? = null
}
