package media

import app.recyclerview.DisplayableItem
import com.yandex.rhythm.core.media.MediaItem

/**
 * One media item of a post being put together, as a list row; [hasPrevious] and [hasNext] tell
 * whether the row may be moved back or forward.
 */
data class PostMediaItem(
    val mediaItem: MediaItem,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
) : DisplayableItem
