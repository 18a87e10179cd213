/*
 * Binds one UserAction to an INSERT OR REPLACE on user_actions with 18 arguments in column order.
 * The action type is stored by name, and the product id list is encoded to text through the
 * converters of the owning FeedDao_Impl. Every other optional field becomes SQL NULL when absent.
 */
package app.collections.dao

import app.post2.UserAction
import com.yandex.rhythm.db.Database_Impl

class UserActionInsertAdapter(
    @JvmField val feedDao: FeedDao_Impl,
    database: Database_Impl,
) : androidx.room.EntityInsertionAdapter<UserAction>(database) {
    /**
     * nullif stores an id of 0 as NULL, so a new action is not written with 0 as its id; a nonzero
     * id that clashes with an existing key replaces that row under OR REPLACE.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `user_actions` (`id`,`object_id`,`post_id`,`content_id`,`business_id`,`type`,`time_ms`,`source`,`clickout_target`,`clickout_url`,`post_number`,`slider_content_number`,`not_by_user`,`dj_request_id`,`puid`,`products_ids`,`product_id`,`collection_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: UserAction) {
        statement.bindLong(1, entity.id)
        val _tmpObjectId: String? = entity.objectId
        if (_tmpObjectId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpObjectId)
        }
        val _tmpPostId: String? = entity.postId
        if (_tmpPostId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpPostId)
        }
        val _tmpContentId: String? = entity.contentId
        if (_tmpContentId == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpContentId)
        }
        val _tmpBusinessId: String? = entity.businessId
        if (_tmpBusinessId == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpBusinessId)
        }
        // type is stored as its name, so renaming one of its values changes what is written for
        // new rows.
        val _tmp: String = with(feedDao.__converters) {
            entity.type.name
        }
        statement.bindString(6, _tmp)
        // time_ms and source are required and bound without a null branch.
        statement.bindLong(7, entity.timeMs)
        statement.bindString(8, entity.source)
        val _tmpClickoutTarget: String? = entity.clickoutTarget
        if (_tmpClickoutTarget == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmpClickoutTarget)
        }
        val _tmpClickoutUrl: String? = entity.clickoutUrl
        if (_tmpClickoutUrl == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpClickoutUrl)
        }
        // Int fields are widened to Long for binding; postNumber 7 is stored as 7, and a null
        // position is NULL, not 0.
        val _tmpPostNumber: Int? = entity.postNumber
        if (_tmpPostNumber == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _tmpPostNumber.toLong())
        }
        val _tmpSliderContentNumber: Int? = entity.sliderContentNumber
        if (_tmpSliderContentNumber == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, _tmpSliderContentNumber.toLong())
        }
        // notByUser has three states: null writes NULL, true writes 1 and false writes 0.
        val _tmpNotByUser: Boolean? = entity.notByUser
        val _tmp_1: Int?
        _tmp_1 = _tmpNotByUser?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, _tmp_1.toLong())
        }
        val _tmpDjRequestId: String? = entity.djRequestId
        if (_tmpDjRequestId == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, _tmpDjRequestId)
        }
        val _tmpPuid: String? = entity.puid
        if (_tmpPuid == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, _tmpPuid)
        }
        // A null productsIds writes NULL, while an empty list goes through encodeList and writes
        // its encoding, so the two cases stay apart in the column.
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
            statement.bindNull(16)
        } else {
            statement.bindString(16, _tmp_2)
        }
        val _tmpProductId: String? = entity.productId
        if (_tmpProductId == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, _tmpProductId)
        }
        val _tmpCollectionId: String? = entity.collectionId
        if (_tmpCollectionId == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, _tmpCollectionId)
        }
    }
}
