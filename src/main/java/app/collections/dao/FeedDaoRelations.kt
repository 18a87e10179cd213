package app.collections.dao

import androidx.collection.ArrayMap
import androidx.sqlite.db.SimpleSQLiteQuery
import app.post2.PostItemVideoStream
import app.post2.PostItemWithStreams
import ru.yandex.video.list_player_manager.model.StreamType

/**
 * Relation fetch of a post's items: every post id of [map] gets its items, in position order,
 * added to its list.
 */
fun FeedDao_Impl.loadPostItems(map: ArrayMap<String, ArrayList<PostItemWithStreams>>) {
    if (map.isEmpty()) return
    val items = loadItems(map.keys.toList()).groupBy { it.item.postId }
    for ((postId, list) in map) {
        list.addAll(items[postId].orEmpty())
    }
}

/**
 * Relation fetch of a post item's video streams: every item id of [map] gets its streams, in the
 * order they were stored, added to its list.
 */
fun FeedDao_Impl.fetchRelatedEntities(map: ArrayMap<String, ArrayList<PostItemVideoStream>>) {
    if (map.isEmpty()) return
    val ids = map.keys.toList()
    val sql = "SELECT * FROM feed_post_item_video_streams WHERE post_item_id IN (" +
        ids.joinToString(",") { "?" } + ") ORDER BY id"
    __db.query(SimpleSQLiteQuery(sql, ids.toTypedArray())).use { c ->
        while (c.moveToNext()) {
            val typeIndex = c.getColumnIndexOrThrow("stream_type")
            val stream = PostItemVideoStream(
                id = c.getLong(c.getColumnIndexOrThrow("id")),
                postItemId = c.getString(c.getColumnIndexOrThrow("post_item_id")),
                postId = c.getString(c.getColumnIndexOrThrow("post_id")),
                streamType = if (c.isNull(typeIndex)) null else StreamType.entries.firstOrNull { it.name == c.getString(typeIndex) },
                streamUrl = c.getString(c.getColumnIndexOrThrow("stream_url")),
            )
            map[stream.postItemId]?.add(stream)
        }
    }
}
