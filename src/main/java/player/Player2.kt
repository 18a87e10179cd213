package player

import ru.yandex.video.list_player_manager.model.MediaData

/**
 * The list player as the feed drives it: the whole ordered list of videos to prepare, and the
 * ones now on screen.
 */
interface Player2 {
    fun setItems(items: List<MediaData>)

    fun setVisibleItems(items: List<MediaData>)
}
