// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package formatting

/** Formats lists (ids, formats) for the preloader's logs. */
class ListFormatter {
    companion object {
        /** The items on one line, comma-separated, for logs and reports. */
        fun format(items: Collection<*>): String = items.joinToString()
    }
}
