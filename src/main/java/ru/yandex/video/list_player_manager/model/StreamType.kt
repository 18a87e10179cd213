/*
 * Lists three stream types, each tagged with an Alias string.
 */
package ru.yandex.video.list_player_manager.model

import androidx.annotation.Keep
import meta.Alias

@Keep
enum class StreamType {
    @Alias("dash")
    DASH,

    @Alias("dash_mb")
    DASH_MB,

    @Alias("hls")
    HLS
}
