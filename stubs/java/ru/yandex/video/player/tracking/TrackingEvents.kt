// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.tracking

/** What the player reports when it goes to or leaves fullscreen: the surface's size, and whether it is shown fullscreen outside the player. */
class FullscreenDataBundle(val isFullscreenExternal: Boolean, val surfaceWidth: Int, val surfaceHeight: Int)

/** Whether the video is fullscreen, as told from outside and as worked out from the surface. */
data class FullscreenInfo(val isFullscreenExternal: Boolean, val isFullscreenImplicit: Boolean)

/** A load the player canceled. */
class LoadCanceled

/** A load that failed. */
class LoadError
