// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.provider.model

/** A width and height in pixels; Int.MAX_VALUE means no limit along that axis. */
data class SurfaceSize(val width: Int, val height: Int)
