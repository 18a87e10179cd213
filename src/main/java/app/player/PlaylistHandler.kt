package app.player

import ru.yandex.video.list_player_manager.model.MediaData

/**
 * Receives the playlist's media items on the thread an IoTask (kind 3) runs on; what is done with
 * an item is given by whoever creates the handler.
 */
class PlaylistHandler(private val onItem: (MediaData) -> Unit) {

    companion object {
        @JvmStatic
        fun handleItem(handler: PlaylistHandler, item: MediaData) {
            handler.onItem(item)
        }
    }
}
