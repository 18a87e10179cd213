package app.collections.dao

import app.post2.AppearanceButton
import app.post2.FeedPostEntity
import com.yandex.rhythm.db.Database_Impl
import datasource.PostDataSource
import post.PostDataStatus

class FeedPostUpdateAdapter(
    @JvmField val feedDao: FeedDao_Impl,
    database: Database_Impl,
) : O2.d_2<FeedPostEntity>(database) {
    /**
     * Every column, id included, is rewritten; the row is found by the id at bind index 19.
     */
    override fun b(): String =
        "UPDATE `feed_posts` SET `id` = ?,`dj_request_id` = ?,`text` = ?,`reaction_state` = ?,`likes_count` = ?,`business_id` = ?,`author_id` = ?,`share_url` = ?,`created_at_ms` = ?,`tags` = ?,`is_favourite` = ?,`data_source` = ?,`data_status` = ?,`shop_display_url` = ?,`type` = ?,`clickout_button_url` = ?,`clickout_button_display_url` = ?,`clickout_button_text` = ? WHERE `id` = ?"

    /**
     * Indexes 1 to 18 must match the SET list order; index 19 is the WHERE id.
     */
    override fun d(statement: S2.f_2, entity: FeedPostEntity) {
        statement.I0(1, entity.postId)
        val _tmpDjRequestId: String? = entity.djRequestId
        if (_tmpDjRequestId == null) {
            statement.w1(2)
        } else {
            statement.I0(2, _tmpDjRequestId)
        }
        statement.I0(3, entity.text)
        // Same raw-value encoding as the insert adapter, so updated rows read back identically.
        val _tmp: String = with(feedDao.__converters) {
            entity.reactionState.rawValue
        }
        statement.I0(4, _tmp)
        statement.Y0(5, entity.likesCount.toLong())
        val _tmpBusinessId: String? = entity.businessId
        if (_tmpBusinessId == null) {
            statement.w1(6)
        } else {
            statement.I0(6, _tmpBusinessId)
        }
        val _tmpAuthorId: String? = entity.authorId
        if (_tmpAuthorId == null) {
            statement.w1(7)
        } else {
            statement.I0(7, _tmpAuthorId)
        }
        val _tmpShareUrl: String? = entity.shareUrl
        if (_tmpShareUrl == null) {
            statement.w1(8)
        } else {
            statement.I0(8, _tmpShareUrl)
        }
        val _tmpCreatedAtMs: Long? = entity.createdAtMs
        if (_tmpCreatedAtMs == null) {
            statement.w1(9)
        } else {
            statement.Y0(9, _tmpCreatedAtMs)
        }
        val _tmp_1: String = with(feedDao.__converters) {
            entity.tags.encodeList()
        }
        statement.I0(10, _tmp_1)
        // Stored as 1 for true and 0 for false.
        val _tmp_2: Int = if (entity.isFavourite) {
            1
        } else {
            0
        }
        statement.Y0(11, _tmp_2.toLong())
        // A null data source or status clears the stored value to NULL.
        val _tmpDataSource: PostDataSource?
        _tmpDataSource = entity.dataSource
        val _tmp_3: String?
        if (_tmpDataSource == null) {
            _tmp_3 = null
        } else {
            _tmp_3 = _tmpDataSource.value
        }
        if (_tmp_3 == null) {
            statement.w1(12)
        } else {
            statement.I0(12, _tmp_3)
        }
        val _tmpStatus: PostDataStatus?
        _tmpStatus = entity.status
        val _tmp_4: String?
        if (_tmpStatus == null) {
            _tmp_4 = null
        } else {
            _tmp_4 = _tmpStatus.value
        }
        if (_tmp_4 == null) {
            statement.w1(13)
        } else {
            statement.I0(13, _tmp_4)
        }
        val _tmpShopDisplayUrl: String? = entity.shopDisplayUrl
        if (_tmpShopDisplayUrl == null) {
            statement.w1(14)
        } else {
            statement.I0(14, _tmpShopDisplayUrl)
        }
        val _tmp_5: String = entity.type.value
        statement.I0(15, _tmp_5)
        // With no button, all three clickout columns are set to NULL, which erases any button
        // stored before.
        val _tmpClickoutButton: AppearanceButton? = entity.clickoutButton
        if (_tmpClickoutButton != null) {
            statement.I0(16, _tmpClickoutButton.url)
            val _tmpDisplayUrl: String? = _tmpClickoutButton.displayUrl
            if (_tmpDisplayUrl == null) {
                statement.w1(17)
            } else {
                statement.I0(17, _tmpDisplayUrl)
            }
            val _tmpText: String? = _tmpClickoutButton.text
            if (_tmpText == null) {
                statement.w1(18)
            } else {
                statement.I0(18, _tmpText)
            }
        } else {
            statement.w1(16)
            statement.w1(17)
            statement.w1(18)
        }
        // WHERE `id` = ?
        statement.I0(19, entity.postId)
    }
}
