package app.collections.dao

import app.post2.UserAction
import com.yandex.rhythm.db.Database_Impl

class UserActionInsertAdapter(
    @JvmField val feedDao: FeedDao_Impl,
    database: Database_Impl,
) : O2.d_2<UserAction>(database) {
    /**
     * An id of 0 becomes NULL through nullif so a new rowid is assigned; a non-zero id replaces
     * the existing action.
     */
    override fun b(): String =
        "INSERT OR REPLACE INTO `user_actions` (`id`,`object_id`,`post_id`,`content_id`,`business_id`,`type`,`time_ms`,`source`,`clickout_target`,`clickout_url`,`post_number`,`slider_content_number`,`not_by_user`,`dj_request_id`,`puid`,`products_ids`,`product_id`,`collection_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Bind indexes follow the column order in the SQL above.
     */
    override fun d(statement: S2.f_2, entity: UserAction) {
        statement.Y0(1, entity.id.toLong())
        val _tmpObjectId: String? = entity.objectId
        if (_tmpObjectId == null) {
            statement.w1(2)
        } else {
            statement.I0(2, _tmpObjectId)
        }
        val _tmpPostId: String? = entity.postId
        if (_tmpPostId == null) {
            statement.w1(3)
        } else {
            statement.I0(3, _tmpPostId)
        }
        val _tmpContentId: String? = entity.contentId
        if (_tmpContentId == null) {
            statement.w1(4)
        } else {
            statement.I0(4, _tmpContentId)
        }
        val _tmpBusinessId: String? = entity.businessId
        if (_tmpBusinessId == null) {
            statement.w1(5)
        } else {
            statement.I0(5, _tmpBusinessId)
        }
        // The action type is stored by enum name, so renaming a constant breaks reading stored
        // rows.
        val _tmp: String = with(feedDao.__converters) {
            entity.type.name
        }
        statement.I0(6, _tmp)
        statement.Y0(7, entity.timeMs)
        statement.I0(8, entity.source)
        val _tmpClickoutTarget: String? = entity.clickoutTarget
        if (_tmpClickoutTarget == null) {
            statement.w1(9)
        } else {
            statement.I0(9, _tmpClickoutTarget)
        }
        val _tmpClickoutUrl: String? = entity.clickoutUrl
        if (_tmpClickoutUrl == null) {
            statement.w1(10)
        } else {
            statement.I0(10, _tmpClickoutUrl)
        }
        val _tmpPostNumber: Int? = entity.postNumber
        if (_tmpPostNumber == null) {
            statement.w1(11)
        } else {
            statement.Y0(11, _tmpPostNumber.toLong())
        }
        val _tmpSliderContentNumber: Int? = entity.sliderContentNumber
        if (_tmpSliderContentNumber == null) {
            statement.w1(12)
        } else {
            statement.Y0(12, _tmpSliderContentNumber.toLong())
        }
        // Three states: NULL when unknown, otherwise 1 for true and 0 for false.
        val _tmpNotByUser: Boolean? = entity.notByUser
        val _tmp_1: Int?
        _tmp_1 = _tmpNotByUser?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
            statement.w1(13)
        } else {
            statement.Y0(13, _tmp_1.toLong())
        }
        val _tmpDjRequestId: String? = entity.djRequestId
        if (_tmpDjRequestId == null) {
            statement.w1(14)
        } else {
            statement.I0(14, _tmpDjRequestId)
        }
        val _tmpPuid: String? = entity.puid
        if (_tmpPuid == null) {
            statement.w1(15)
        } else {
            statement.I0(15, _tmpPuid)
        }
        // A null list is stored as NULL, while an empty list goes through encodeList, so the two
        // stay distinct.
        val _tmpProductsIds: List<String>? = entity.productsIds
        val _tmp_2: String?
        if (_tmpProductsIds == null) {
            _tmp_2 = null
        } else {
            _tmp_2 = with(feedDao.__converters) {
                _tmpProductsIds.encodeList()
            }
        }
        if (_tmp_2 == null) {
            statement.w1(16)
        } else {
            statement.I0(16, _tmp_2)
        }
        val _tmpProductId: String? = entity.productId
        if (_tmpProductId == null) {
            statement.w1(17)
        } else {
            statement.I0(17, _tmpProductId)
        }
        val _tmpCollectionId: String? = entity.collectionId
        if (_tmpCollectionId == null) {
            statement.w1(18)
        } else {
            statement.I0(18, _tmpCollectionId)
        }
    }
}
