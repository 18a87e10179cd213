/*
 * Binds each PostMediaItem row: it loads the preview from the item's uri, wires delete to
 * onDelete, and shows the back and forward buttons only where the item's flags allow. Moves report
 * the target position as the holder's current adapter position plus or minus one; recycling drops
 * the click listeners.
 */
package media

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageSource
import app.image2.loadWithCallback
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.R
import com.yandex.rhythm.core.media.MediaItem

/**
 * A media row of a post being put together: the preview, a delete button and buttons moving it
 * one place back or forward.
 */
class PostMediaItemDelegate(
    private val onDelete: (MediaItem) -> Unit,
    private val onMove: (MediaItem, Int) -> Unit,
) : RecyclerViewAdapterDelegate<PostMediaItemDelegate.ViewHolder, PostMediaItem> {

    /**
     * Inflates the row layout without attaching it and looks up its four views once;
     * requireViewById throws if one is missing.
     */
    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_post_create_media, parent, false),
    ) {
        val image: ImageView = ViewCompat.requireViewById(itemView, R.id.post_create_media_image)
        val delete: TextView = ViewCompat.requireViewById(itemView, R.id.post_create_media_delete)
        val previous: TextView = ViewCompat.requireViewById(itemView, R.id.post_create_media_previous)
        val next: TextView = ViewCompat.requireViewById(itemView, R.id.post_create_media_next)
    }

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent)

    override fun bindViewHolder(viewHolder: ViewHolder, item: PostMediaItem) {
        viewHolder.image.loadWithCallback(ImageSource.Uri(item.mediaItem.uri), null, null) { }
        viewHolder.delete.setOnClickListener { onDelete(item.mediaItem) }
        // A button whose flag is false is hidden, so no move past an end of the list is offered.
        viewHolder.previous.isVisible = item.hasPrevious
        viewHolder.next.isVisible = item.hasNext
        // The position is read at click time, so a row moved meanwhile moves from where it is.
        viewHolder.previous.setOnClickListener { onMove(item.mediaItem, viewHolder.bindingAdapterPosition - 1) }
        // For a row at position 2, next asks to move it to 3 and previous to 1.
        viewHolder.next.setOnClickListener { onMove(item.mediaItem, viewHolder.bindingAdapterPosition + 1) }
    }

    override fun recycleViewHolder(viewHolder: ViewHolder) {
        // Cleared so a recycled holder keeps no lambdas capturing its old item.
        viewHolder.delete.setOnClickListener(null)
        viewHolder.previous.setOnClickListener(null)
        viewHolder.next.setOnClickListener(null)
    }

    override fun isForItem(item: DisplayableItem): Boolean = item is PostMediaItem
}
