/*
 * Binds a FeedPageEntity to an INSERT OR REPLACE on feed_pages; the filter is turned into text
 * with the FeedDao_Impl converters, and a null next link is stored as SQL NULL.
 */
package app.collections.dao

import app.post2.FeedPageEntity
import com.yandex.rhythm.db.Database_Impl

class FeedPageInsertAdapter(
    @JvmField val feedDao: FeedDao_Impl,
    database: Database_Impl,
) : androidx.room.EntityInsertionAdapter<FeedPageEntity>(database) {
    /**
     * nullif stores an id of 0 as NULL, so an unsaved page does not go in with 0 as its id.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `feed_pages` (`id`,`page_index`,`filter`,`next_link`,`load_time_ms`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: FeedPageEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.pageIndex)
        val _tmp: String = with(feedDao.__converters) {
            entity.filter.encodeFilter()
        }
        statement.bindString(3, _tmp)
        val _tmpNextLink: String? = entity.nextLink
        if (_tmpNextLink == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpNextLink)
        }
        statement.bindLong(5, entity.loadTimeMs)
    }
}
