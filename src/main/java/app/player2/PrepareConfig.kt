/*
 * Holds the inputs for a prepare step: an optional content id, video data and playback parameters,
 * each null by default. Equality and hashing are written by hand, so both must stay in step
 * whenever a compared field changes.
 */
package app.player2

import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.data.dto.VideoData

data class PrepareConfig(
    val contentId: String? = null,
    val videoData: VideoData? = null,
    val playbackParameters: PlaybackParameters? = null
) {
    // Параметры воспроизведения сравниваются только по autoPlay и startPosition.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so only another PrepareConfig can be equal.
        if (javaClass != other?.javaClass) return false

        other as PrepareConfig

        if (contentId != other.contentId) return false
        if (videoData != other.videoData) return false
        if (playbackParameters?.autoPlay != other.playbackParameters?.autoPlay) return false
        if (playbackParameters?.startPosition != other.playbackParameters?.startPosition) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four values that equals compares, counting each null as 0 and
        // multiplying by 31 between steps. As a result, configs that compare equal always get
        // equal hashes.
        var result = contentId?.hashCode() ?: 0
        result = 31 * result + (videoData?.hashCode() ?: 0)
        result = 31 * result + (playbackParameters?.autoPlay?.hashCode() ?: 0)
        result = 31 * result + (playbackParameters?.startPosition?.hashCode() ?: 0)
        return result
    }
}
