package app.collections.dao

import app.feed.FeedStatus
import app.post2.FeedSource

/**
 * Type converters of the feed tables: how values that are not plain columns are stored.
 */
object FeedConverters {
    val FeedStatus.rawValue: String get() = value

    @JvmName("encodeFilterOf")
    fun FeedSource.encodeFilter(): String = encodeFilter(this)

    @JvmStatic
    fun encodeFilter(filter: FeedSource): String = app.collections.dao.encodeFilter(filter)
}
