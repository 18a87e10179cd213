// Stand-in for the maker's video player SDK tracking event (not available); the app only passes it on.
package ru.yandex.video.player.impl.tracking.event

/** A playback tracking event of the default kind. */
interface EventDefault
