// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package playerapi

/** A player instance as lifecycle listeners are told of it being set or cleared. */
interface PlayerRef
