/*
 * Shows a media preview tile whose icon deletes it and whose drag gesture starts a reorder through
 * ItemTouchHelper. Binding passes the holder the media item plus callbacks built for this item,
 * and recycling removes that wiring again.
 */
package app.feed.delegates

import app.mvi.BaseMviViewActions
import app.preview.PreviewMediaItem
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.business.post.create.CreatePostAction
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import ui.ErrorReporter

internal class MediaItemDelegate(
    @JvmField val viewActions: BaseMviViewActions<CreatePostAction>,
    private val itemTouchHelper: ItemTouchHelper,
    private val errorReporter: ErrorReporter
) : RecyclerViewAdapterDelegate<ImagePreviewImpl, PreviewMediaItem, Any> {

    override fun createViewHolder(parent: ViewGroup) = ImagePreviewImpl(parent, R.layout.preview_media_view)

    override fun bindViewHolder(viewHolder: ImagePreviewImpl, item: PreviewMediaItem) {
        // The lambda passed as viewHolder starts an ItemTouchHelper drag on this holder, and
        // preview load failures go to the error reporter.
        viewHolder.bind(
            item.mediaItem,
            showIcon = true,
            dragNdropEnabled = true,
            viewActions = { viewActions.onDeleteMediaClick(item) },
            viewHolder = { itemTouchHelper.startDrag(viewHolder) },
            previewErrorReporter = errorReporter::reportPreviewLoadError
        )
    }

    override fun recycleViewHolder(viewHolder: ImagePreviewImpl) {
        // Clearing the item and both listeners stops a reused holder from deleting or dragging a
        // stale item.
        viewHolder.item = null
        viewHolder.binding.apply {
            icon.setOnClickListener(null)
            image.setOnLongClickListener(null)
        }
    }

    override fun isForItem(item: DisplayableItem) = item is PreviewMediaItem

}
