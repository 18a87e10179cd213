/*
 * Binds a CollectionEntity into an INSERT OR REPLACE on the collections table, with one
 * placeholder per column, so inserting a row whose key already exists replaces that row. Cover URL
 * lists are stored as text through the dao's converters, the status as its value, and booleans as
 * 1 or 0. The optional author is flattened into three author columns.
 */
package app.collections.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.collection.CollectionAuthorEntity
import app.collection.CollectionEntity
import com.yandex.rhythm.db.Database_Impl

internal class CollectionInsertAdapter(
    val dao: CollectionDaoImpl,
    __db: Database_Impl
) : EntityInsertionAdapter<CollectionEntity>(__db) {
    /**
     * nullif(?, 0) writes NULL into sort_id when the entity's sortId is 0, so a zero sortId is
     * never stored as 0; any other value is stored as given.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `collections` (`sort_id`,`collection_id`,`display_name`,`cover_url`,`small_cover_url`,`posts_count`,`is_modifiable`,`is_default_collection`,`is_public_column`,`sharing_url`,`status`,`is_liked`,`likes_count`,`author_id`,`author_display_name`,`author_avatar_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: CollectionEntity) {
        // Indexes 1 to 16 follow the column list in createQuery, so changing the column order
        // there means changing every index here.
        statement.bindLong(1, entity.sortId)
        statement.bindString(2, entity.collectionId)
        statement.bindString(3, entity.displayName)
        val _tmp: String? = entity.coverUrls?.let { dao.converters.encodeList(it) }
        if (_tmp == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmp)
        }
        val _tmp_1: String? = entity.smallCoverUrl
        if (_tmp_1 == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmp_1)
        }
        statement.bindLong(6, entity.postsCount.toLong())
        val _tmp_2: Int = if (entity.isModifiable) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isDefaultCollection) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isPublic) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        val _tmp_5: String? = entity.sharingUrl
        if (_tmp_5 == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmp_5)
        }
        val _tmp_6: String? = entity.status?.value
        if (_tmp_6 == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmp_6)
        }
        val _tmp_7: Int = if (entity.isLiked) 1 else 0
        statement.bindLong(12, _tmp_7.toLong())
        statement.bindLong(13, entity.likesCount)
        // A null author is written as three NULLs, the exact shape that readCollections turns back
        // into a null author; an author without an avatar leaves only column 16 NULL.
        val author: CollectionAuthorEntity? = entity.author
        if (author != null) {
            statement.bindString(14, author.id)
            statement.bindString(15, author.displayName)
            val _tmp_8: String? = author.avatarUrl
            if (_tmp_8 == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, _tmp_8)
            }
        } else {
            statement.bindNull(14)
            statement.bindNull(15)
            statement.bindNull(16)
        }
    }
}
