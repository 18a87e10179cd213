// Stand-in for the maker's list-player SDK (not available): only the members the app calls.
package items

/** The items of a player list by absolute position. */
class AbsoluteItems
