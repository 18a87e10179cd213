// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package listeners

/** The listeners told about every list player. */
class PlayerListeners
