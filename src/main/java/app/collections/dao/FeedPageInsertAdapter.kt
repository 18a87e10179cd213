package app.collections.dao

import app.post2.FeedPageEntity
import com.yandex.rhythm.db.Database_Impl

class FeedPageInsertAdapter(
    @JvmField val feedDao: FeedDao_Impl,
    database: Database_Impl,
) : O2.d_2<FeedPageEntity>(database) {
    /**
     * nullif turns an entity id of 0 into NULL, so SQLite assigns a fresh rowid; any other id
     * replaces the row with that id.
     */
    override fun b(): String = "INSERT OR REPLACE INTO `feed_pages` (`id`,`page_index`,`filter`,`next_link`,`load_time_ms`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun d(statement: S2.f_2, entity: FeedPageEntity) {
        statement.Y0(1, entity.entityId.toLong())
        statement.Y0(2, entity.pageIndex.toLong())
        // The filter is stored as the converter's encoded string, so reads must decode with the
        // same converter.
        val _tmp: String = with(feedDao.__converters) {
            entity.filter.encodeFilter()
        }
        statement.I0(3, _tmp)
        val _tmpNextLink: String? = entity.nextLink
        // A missing next link is stored as SQL NULL, not an empty string.
        if (_tmpNextLink == null) {
            statement.w1(4)
        } else {
            statement.I0(4, _tmpNextLink)
        }
        statement.Y0(5, entity.loadTimeMs)
    }
}
