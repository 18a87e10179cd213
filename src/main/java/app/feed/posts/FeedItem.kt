package app.feed.posts

/**
 * Item of a loaded feed page, keyed by its id.
 */
interface FeedItem {

    val id: String
}

/**
 * Casts the item to the kind the caller expects; fails if it is another kind.
 */
inline fun <reified T : FeedItem> FeedItem.narrow(): T = this as T
