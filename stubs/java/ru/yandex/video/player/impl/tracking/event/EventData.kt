// Stand-in for the maker's video player SDK tracking payloads (not available): only the members the app calls.
package ru.yandex.video.player.impl.tracking.event

import ru.yandex.video.player.tracks.TrackType

class AudioTrackData
class SubtitleTrackData
class VideoTrackData
class DecoderFallbackData

class AudioTrackChangeData(val previous: AudioTrackData?, val current: AudioTrackData?)
class SubtitleTrackChangeData(val previous: SubtitleTrackData?, val current: SubtitleTrackData?)
class VideoTrackChangeData(val previous: VideoTrackData?, val current: VideoTrackData?)

/** A payload that is only a JSON text. */
class DefaultEventData(var details: String? = null)

class LoadCancelData(val alive: PlayerAliveState, val trackType: TrackType, val cancelCode: Int?)

class PlayerAliveData(val watchPeriods: List<*>)

class StartPlayerData(val extras: Map<String, String>, val state: PlayerAliveState, val bandwidthEstimates: Map<String, Any?>?)

class ErrorPlayerData(
    val message: String, val code: String, val isFatal: Boolean, val stackTrace: String, val details: Any?,
    val cause: Any?, val category: String, val state: PlayerAliveState, val renderer: ru.yandex.video.player.impl.tracking.data.RendererEventData?,
)

/** What the player could start playing with: the track selection, the source and the cached data. */
class CanPlayData(val selectionType: Any?, val source: Any?, val cacheInfo: Any?)

/** The config of a source that is set on the player; [details] is its JSON text. */
class VideoConfigData(val config: Any?) {
    var details: String? = null
}
