// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.impl.tracking.event

/** What started a playback stall, as the player's tracking names it. */
enum class LoggingStalledReason { INIT, SET_SOURCE }
