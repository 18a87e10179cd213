/*
 * Binds one FeedPostEntity to an UPDATE of the feed_posts row whose id matches the entity's id.
 * Arguments 1 to 18 set every column in the same order and with the same conversions as
 * FeedPostInsertAdapter, and argument 19 supplies the id for the WHERE clause.
 */
package app.collections.dao

import app.post2.PostClickoutEntity
import app.post2.FeedPostEntity
import com.yandex.rhythm.db.Database_Impl
import datasource.PostDataSource
import app.feed.FeedSortOrder

class FeedPostUpdateAdapter(
    @JvmField val feedDao: FeedDao_Impl,
    database: Database_Impl,
) : androidx.room.EntityDeletionOrUpdateAdapter<FeedPostEntity>(database) {
    /**
     * Every column is rewritten, id included; because the same entity id is bound both as the new
     * value and as the WHERE match, the row's key stays the same. A post whose id has no row
     * updates nothing.
     */
    override fun createQuery(): String =
        "UPDATE `feed_posts` SET `id` = ?,`dj_request_id` = ?,`text` = ?,`reaction_state` = ?,`likes_count` = ?,`business_id` = ?,`author_id` = ?,`share_url` = ?,`created_at_ms` = ?,`tags` = ?,`is_favourite` = ?,`data_source` = ?,`data_status` = ?,`shop_display_url` = ?,`type` = ?,`clickout_button_url` = ?,`clickout_button_display_url` = ?,`clickout_button_text` = ? WHERE `id` = ?"

    /**
     * Positions 1 to 18 follow the SET list and match FeedPostInsertAdapter's positions, so a
     * column added to the table needs the same slot in both adapters.
     */
    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: FeedPostEntity) {
        statement.bindString(1, entity.id)
        val _tmpDjRequestId: String? = entity.djRequestId
        if (_tmpDjRequestId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpDjRequestId)
        }
        statement.bindString(3, entity.text)
        // The with block only brings the converters into scope; reactionState is written as its
        // rawValue.
        val _tmp: String = with(feedDao.__converters) {
            entity.reactionState.rawValue
        }
        statement.bindString(4, _tmp)
        statement.bindLong(5, entity.likesCount)
        val _tmpBusinessId: String? = entity.businessId
        if (_tmpBusinessId == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, _tmpBusinessId)
        }
        val _tmpAuthorId: String? = entity.authorId
        if (_tmpAuthorId == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmpAuthorId)
        }
        val _tmpShareUrl: String? = entity.shareUrl
        if (_tmpShareUrl == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpShareUrl)
        }
        val _tmpCreatedAtMs: Long? = entity.createdAtMs
        if (_tmpCreatedAtMs == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmpCreatedAtMs)
        }
        // tags is encoded through the converters exactly as on insert, so the stored text matches
        // what the insert adapter wrote.
        val _tmp_1: String = with(feedDao.__converters) {
            entity.tags.encodeList()
        }
        statement.bindString(10, _tmp_1)
        // is_favourite is written as 1 or 0.
        val _tmp_2: Int = if (entity.isFavourite) {
            1
        } else {
            0
        }
        statement.bindLong(11, _tmp_2.toLong())
        // As on insert, a missing data source writes NULL, otherwise its value text.
        val _tmpDataSource: PostDataSource?
        _tmpDataSource = entity.dataSource
        val _tmp_3: String?
        if (_tmpDataSource == null) {
            _tmp_3 = null
        } else {
            _tmp_3 = _tmpDataSource.value
        }
        if (_tmp_3 == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, _tmp_3)
        }
        // The status lands in data_status, and a null status clears that column to NULL.
        val _tmpStatus: FeedSortOrder?
        _tmpStatus = entity.status
        val _tmp_4: String?
        if (_tmpStatus == null) {
            _tmp_4 = null
        } else {
            _tmp_4 = _tmpStatus.value
        }
        if (_tmp_4 == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, _tmp_4)
        }
        val _tmpShopDisplayUrl: String? = entity.shopDisplayUrl
        if (_tmpShopDisplayUrl == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, _tmpShopDisplayUrl)
        }
        val _tmp_5: String = entity.type.value
        statement.bindString(15, _tmp_5)
        // All three clickout columns are always overwritten: an entity with no button clears url,
        // display url and text to NULL in the row.
        val _tmpClickoutButton: PostClickoutEntity? = entity.clickoutButton
        if (_tmpClickoutButton != null) {
            statement.bindString(16, _tmpClickoutButton.url)
            val _tmpDisplayUrl: String? = _tmpClickoutButton.displayUrl
            if (_tmpDisplayUrl == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, _tmpDisplayUrl)
            }
            val _tmpText: String? = _tmpClickoutButton.text
            if (_tmpText == null) {
                statement.bindNull(18)
            } else {
                statement.bindString(18, _tmpText)
            }
        } else {
            statement.bindNull(16)
            statement.bindNull(17)
            statement.bindNull(18)
        }
        // WHERE `id` = ?
        statement.bindString(19, entity.id)
    }
}
