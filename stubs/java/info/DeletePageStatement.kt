// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package info

/** What the player reports when playback starts from cached data. */
class DeletePageStatement
