// Stand-in for the maker's video player SDK tracking payload (not available): only the members the app calls.
package seek

/** A seek: where playback was and where it goes. */
class SeekEventData(val positionMs: Long, val targetMs: Long)
