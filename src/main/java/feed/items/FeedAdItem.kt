/*
 * Singleton feed row standing for an ad; every such row is this one instance.
 */
package feed.items

data object FeedAdItem : FeedItem {
    override fun toString(): String = "FeedAdItem"
}
