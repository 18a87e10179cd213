package ru.yandex.video.list_player_manager.model

import androidx.annotation.Keep
import java.util.UUID

/**
 * A video as the list player gets it: its streams and first frame. Equal when the video is the
 * same; [uuid] names this item in the player's logs and telemetry.
 */
@Keep
data class MediaData(
    val streams: List<Stream>,
    val firstFrameHash: String? = null,
    val firstFrameUrl: String? = null,
    val streamId: String? = null,
) {
    val uuid: String = UUID.randomUUID().toString()
}
