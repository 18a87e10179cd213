package app.feed.model

/**
 * Loaded content of a paged list; size counts its items.
 */
interface ContentResult {

    fun size(): Int
}
