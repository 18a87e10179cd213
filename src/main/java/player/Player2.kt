package player

import playerapi.ExoPlayerRef
import ru.yandex.video.list_player_manager.model.MediaData

/**
 * The list player as the feed drives it: the whole ordered list of videos to prepare, and the
 * ones now on screen.
 */
interface Player2 {
    fun setItems(items: List<MediaData>)

    fun setVisibleItems(items: List<MediaData>)

    /** A player of [streamUrl] for one item of the list. */
    fun createPlayer(streamUrl: String): ExoPlayerRef
}
