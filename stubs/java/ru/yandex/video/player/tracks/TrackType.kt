// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.tracks

/** The kinds of track a video has. */
enum class TrackType {
    Video,
    Audio,
    Subtitles,
}
