/*
 * Pairs one media item with its ItemPosition as the input of ListVideoPlayerManager.updateItems;
 * equals and hashCode cover both fields, so entries match only when position, slide count
 * included, and media are all equal.
 */
package ui.listplayer

import ru.yandex.video.list_player_manager.model.MediaData

class OrderedItem internal constructor(
    val itemPosition: ItemPosition,
    val mediaData: MediaData
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderedItem) return false

        if (itemPosition != other.itemPosition) return false
        if (mediaData != other.mediaData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemPosition.hashCode()
        result = 31 * result + mediaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderedItem(itemPosition=$itemPosition, mediaData=$mediaData)"
    }
}
