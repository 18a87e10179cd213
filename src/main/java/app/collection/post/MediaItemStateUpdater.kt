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
        // Both flags are true only when there are at least two items, and they are the same for
        // every item.
        val hasPrevious = mediaItems.size > 1
        val hasNext = mediaItems.size > 1
        val payloads = mediaItems.map { mediaItem ->
            PostMediaItem(mediaItem, hasPrevious, hasNext)
        }
        return state.copy(items = payloads)
    }
}
