// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package repository

/** Loads video data through the app's loader; the loader and the info provider are kept as given. */
class VideoDataRepository(val loader: Any, val infoProvider: Any)
