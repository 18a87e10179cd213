/*
 * Room query result joining a post item to every stream whose postItemId equals its id.
 */
package app.post2

import androidx.room.Embedded
import androidx.room.Relation

data class PostItemWithStreams(
    @Embedded
    val item: PostItem,
    @Relation(parentColumn = "id", entityColumn = "postItemId", entity = PostItemVideoStream::class)
    val streams: List<PostItemVideoStream>
)
