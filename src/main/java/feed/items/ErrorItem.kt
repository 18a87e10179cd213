/*
 * Singleton feed row for an error; its toString gives "Error" instead of the object's name.
 */
package feed.items

data object ErrorItem : FeedItem {
    override fun toString(): String = "Error"
}
