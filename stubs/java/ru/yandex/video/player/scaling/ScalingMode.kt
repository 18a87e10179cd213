// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.player.scaling

/** How the player scales the video to its view; the player's delegate parameters carry one. */
interface ScalingMode
