/*
 * Describes how playback starts, either from a content identifier or from a supplied VideoData
 * source. Both subclasses carry the same optional settings, and each makes its own key property
 * non-null. The base class exposes every property as nullable, so callers can read any of them
 * without checking the subtype.
 */
package app.playback

import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.PlayerAnalyticsObserver

sealed class PlaybackOptions {
    abstract val abrPreferences: PlayerAnalyticsObserver.AbrPreferences?
    abstract val adContentId: String?
    abstract val autoPlay: Boolean
    abstract val contentId: String?
    abstract val expandedManifestUrl: String?
    abstract val prepareIndex: Int?
    abstract val startPosition: Long?
    abstract val startQualityConstraint: Int?
    abstract val videoData: VideoData?

    data class ContentIdPlaybackOptions(
        override val contentId: String,
        override val startPosition: Long?,
        override val prepareIndex: Int?,
        override val autoPlay: Boolean,
        override val adContentId: String?,
        override val videoData: VideoData?,
        override val expandedManifestUrl: String?,
        override val abrPreferences: PlayerAnalyticsObserver.AbrPreferences?,
        override val startQualityConstraint: Int?,
    ) : PlaybackOptions()

    /**
     * Here videoData is required and contentId is optional, the reverse of
     * ContentIdPlaybackOptions.
     */
    data class DirectSourcePlaybackOptions(
        override val videoData: VideoData,
        override val contentId: String?,
        override val startPosition: Long?,
        override val prepareIndex: Int?,
        override val autoPlay: Boolean,
        override val adContentId: String?,
        override val expandedManifestUrl: String?,
        override val abrPreferences: PlayerAnalyticsObserver.AbrPreferences?,
        override val startQualityConstraint: Int?,
    ) : PlaybackOptions()
}
