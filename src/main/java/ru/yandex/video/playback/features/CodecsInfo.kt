/*
 * Groups video and audio codec info lists, each keyed by string.
 */
package ru.yandex.video.playback.features

import androidx.annotation.Keep

@Keep
data class CodecsInfo(
        val videoCodecs: Map<String, List<VideoCodecInfo>>,
        val audioCodecs: Map<String, List<AudioCodecInfo>>,
)
