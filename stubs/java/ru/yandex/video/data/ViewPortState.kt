// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.data

/** Where the player's video is shown. */
enum class ViewPortState {
    DEFAULT,
    FULLSCREEN,
    PIP,
}
