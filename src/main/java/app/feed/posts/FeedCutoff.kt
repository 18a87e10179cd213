/*
 * Decides whether loaded feed data is enough and cuts it down so it starts at a given item.
 */
package app.feed.posts

import app.feed.model.DataPreloader

class FeedCutoff(
    val itemId: String?,
    val minSize: Int,
    val keepFrom: Boolean,
) : DataPreloader<FeedData> {

    /**
     * When there are at least minSize items, the data counts as enough only if itemId is set and
     * no item has that id. With fewer items it is always enough. For example, minSize 20, 25 items
     * and itemId present gives false.
     */
    override fun isSatisfied(data: FeedData): Boolean {
        return if (data.items.size >= minSize) {
            itemId != null && data.items.values.find { it.id == itemId } == null
        } else {
            true
        }
    }


    override fun trim(data: FeedData): FeedData {
        var result = data
        // Trims only when keepFrom is set and itemId is a key. Otherwise the data is returned as
        // is.
        if (itemId != null && keepFrom && data.items.containsKey(itemId)) {
            result = data.copy(
                items = buildMap<String, FeedItem> {
                    // keep the item with itemId and everything after it
                    var found = false
                    // Walks the map in its iteration order. With keys a, b, c and itemId b, the
                    // result is b, c.
                    for ((key, value) in data.items) {
                        if (key == itemId) {
                            found = true
                        }
                        if (found) {
                            put(key, value)
                        }
                    }
                }
            )
        }
        return result
    }
}
