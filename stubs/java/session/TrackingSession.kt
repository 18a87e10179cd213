// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package session

/** One tracking session of the list player. */
class TrackingSession
