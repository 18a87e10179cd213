package app.collection.post

import com.yandex.rhythm.core.media.MediaItem
import media.PostMediaItem

internal class MediaItemStateUpdater(
    private val model: AddingProductPostModel,
    private val updateBlock: (MutableList<MediaItem>) -> Unit,
) : (AddingProductPostViewState) -> AddingProductPostViewState {

    override fun invoke(state: AddingProductPostViewState): AddingProductPostViewState {
        // items is declared as Any, so this cast assumes it always holds MediaItem values.
        @Suppress("UNCHECKED_CAST")
        val mediaItems = (model.items as Collection<MediaItem>).toMutableList()
        updateBlock(mediaItems)
        model.items = mediaItems
        // An item has a previous item unless it is the first, and a next item unless it is the
        // last.
        val payloads = mediaItems.mapIndexed { index, mediaItem ->
            val hasPrevious = index > 0
            val hasNext = index < mediaItems.lastIndex
            PostMediaItem(mediaItem, hasPrevious, hasNext)
        }
        return state.copy(items = payloads)
    }
}
