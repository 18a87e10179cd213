// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.data

/** How the player's decoder was reused for a new format. */
class MediaCodecReuseLog

/** How the player chose a decoder for a track. */
class MediaCodecSelectorLog

/** Why playback stalled. */
class StalledReason

/** The kind of stream a video plays from; Unknown when it can't be told. */
enum class StreamType {
    Unknown,
}

/** How a track was selected. */
class TrackSelectionType

/** The kind of video being played. */
class VideoType
