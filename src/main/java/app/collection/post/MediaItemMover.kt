/*
 * Removes a media item's first occurrence, then inserts it at targetPosition of the shortened
 * list: moving A to 2 in [A,B,C] gives [B,C,A].
 */
package app.collection.post

import com.yandex.rhythm.core.media.MediaItem

internal class MediaItemMover(
    private val mediaItem: MediaItem,
    private val targetPosition: Int,
) : (MutableList<MediaItem>) -> Unit {

    override fun invoke(mediaItems: MutableList<MediaItem>) {
        mediaItems.remove(mediaItem)
        mediaItems.add(targetPosition, mediaItem)
    }
}
