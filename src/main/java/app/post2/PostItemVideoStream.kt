/*
 * Room table of video stream URLs, one row per stream, each tied to a post item and a post by
 * their string ids.
 */
package app.post2

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import ru.yandex.video.list_player_manager.model.StreamType

@Entity
data class PostItemVideoStream(
    // this field is handled by room automatically
    @PrimaryKey(autoGenerate = true) val id: Long,

    val postItemId: String,
    val postId: String,

    val streamType: StreamType?,
    val streamUrl: String,
) {
    @Ignore
    constructor(postItemId: String, postId: String, streamType: StreamType?, streamUrl: String) :
        this(0L, postItemId, postId, streamType, streamUrl)

    override fun toString(): String =
        "PostItemVideoStreamEntity(id=$id, postItemId=$postItemId, postId=$postId, streamType=$streamType, streamUrl=$streamUrl)"
}
