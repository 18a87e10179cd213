/*
 * Wraps one MediaItem as a DisplayableItem, with data-class equality following the wrapped item.
 */
package app.preview

import app.recyclerview.DisplayableItem
import com.yandex.rhythm.core.media.MediaItem

data class PreviewMediaItem(
    val mediaItem: MediaItem,
) : DisplayableItem
