/*
 * Singleton placeholder row; as a data object it is equal only to itself.
 */
package feed.items

data object ShimmerItem : FeedItem {
    override fun toString(): String = "ShimmerItem"
}
