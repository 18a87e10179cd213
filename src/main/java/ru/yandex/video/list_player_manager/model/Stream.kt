package ru.yandex.video.list_player_manager.model

import androidx.annotation.Keep

/**
 * One stream of a video: its manifest URL and, when known, the kind of manifest.
 */
@Keep
data class Stream(
    val streamType: StreamType?,
    val streamUrl: String,
)
