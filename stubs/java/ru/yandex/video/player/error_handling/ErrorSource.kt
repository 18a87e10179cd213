// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.error_handling

/** Where a playback error came from. */
class ErrorSource
