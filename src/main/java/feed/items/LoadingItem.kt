/*
 * Singleton loading row; the loading type in AdapterDelegate.isForItem matches items equal to it.
 */
package feed.items

data object LoadingItem : FeedItem {
    override fun toString(): String = "LoadingItem"
}
