package preview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import feed.items.FeedPostItem

/** Holder of a post preview; [item] is the post it shows, null while unbound. */
class FeedPostItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    var item: FeedPostItem? = null
}
