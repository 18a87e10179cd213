/*
 * Binds one FeedPostEntity to a plain INSERT on feed_posts, one argument per listed column in the
 * same order. The tags text encoding comes from the converters on the owning FeedDao_Impl. Enums
 * and wrappers are stored through their value, rawValue or 1/0 form, and the optional clickout
 * button is spread over three columns.
 */
package app.collections.dao

import app.post2.PostClickoutEntity
import app.post2.FeedPostEntity
import com.yandex.rhythm.db.Database_Impl
import datasource.PostDataSource
import app.feed.FeedSortOrder

class FeedPostInsertAdapter(
    @JvmField val feedDao: FeedDao_Impl,
    database: Database_Impl,
) : androidx.room.EntityInsertionAdapter<FeedPostEntity>(database) {
    /**
     * Unlike the page, stream and action adapters, this has no OR REPLACE and no nullif: the
     * string id is stored exactly as given, and a clash on a table constraint is not turned into a
     * replacement.
     */
    override fun createQuery(): String =
        "INSERT INTO `feed_posts` (`id`,`dj_request_id`,`text`,`reaction_state`,`likes_count`,`business_id`,`author_id`,`share_url`,`created_at_ms`,`tags`,`is_favourite`,`data_source`,`data_status`,`shop_display_url`,`type`,`clickout_button_url`,`clickout_button_display_url`,`clickout_button_text`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: FeedPostEntity) {
        statement.bindString(1, entity.id)
        val _tmpDjRequestId: String? = entity.djRequestId
        if (_tmpDjRequestId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpDjRequestId)
        }
        statement.bindString(3, entity.text)
        // The with block puts the converters in scope; reactionState itself is written as its
        // rawValue into a non-null column.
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
        // tags is a non-null list encoded to one string by the converters, so an empty list still
        // writes that encoding instead of NULL.
        val _tmp_1: String = with(feedDao.__converters) {
            entity.tags.encodeList()
        }
        statement.bindString(10, _tmp_1)
        // is_favourite holds 1 for true and 0 for false.
        val _tmp_2: Int = if (entity.isFavourite) {
            1
        } else {
            0
        }
        statement.bindLong(11, _tmp_2.toLong())
        // data_source gets NULL when there is no data source, otherwise the source's value text.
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
        // The entity's status goes into the data_status column; a null status is stored as NULL.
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
        // type is required and always written as its value text.
        val _tmp_5: String = entity.type.value
        statement.bindString(15, _tmp_5)
        // The clickout button is flattened: with a button, url is always written and display url
        // and text may be NULL; with clickoutButton = null, NULL is bound at 16, 17 and 18.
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
    }
}
