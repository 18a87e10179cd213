// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.skips.data

/** One part of a video that the player skips (an intro, a recap); the app reads no member of it. */
class PlayerSkip
