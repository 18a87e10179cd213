/*
 * Binds a PostItemVideoStream to an INSERT OR REPLACE on feed_post_item_video_streams, storing its
 * post item id, post id, stream type and stream url.
 */
package app.collections.dao

import app.post2.PostItemVideoStream
import com.yandex.rhythm.db.Database_Impl
import ru.yandex.video.list_player_manager.model.StreamType

class FeedPostVideoStreamInsertAdapter(
    @JvmField val feedDao: FeedDao_Impl,
    database: Database_Impl,
) : androidx.room.EntityInsertionAdapter<PostItemVideoStream>(database) {
    /**
     * nullif writes an id of 0 as NULL, so an unsaved stream does not keep 0 as its id.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `feed_post_item_video_streams` (`id`,`post_item_id`,`post_id`,`stream_type`,`stream_url`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, entity: PostItemVideoStream) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.postItemId)
        statement.bindString(3, entity.postId)
        // A null stream type is stored as NULL, otherwise as its name.
        val _tmpStreamType: StreamType? = entity.streamType
        val _tmp: String?
        if (_tmpStreamType == null) {
            _tmp = null
        } else {
            _tmp = with(feedDao.__converters) {
                _tmpStreamType.name
            }
        }
        if (_tmp == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmp)
        }
        statement.bindString(5, entity.streamUrl)
    }
}
