// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.tracking

/** What the player reports when it goes to or leaves fullscreen. */
class FullscreenDataBundle

/** A load the player canceled. */
class LoadCanceled

/** A load that failed. */
class LoadError
