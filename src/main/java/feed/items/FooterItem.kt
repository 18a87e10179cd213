/*
 * Singleton footer row; the footer type in AdapterDelegate.isForItem matches items equal to it.
 */
package feed.items

data object FooterItem : FeedItem {
    override fun toString(): String = "FooterItem"
}
