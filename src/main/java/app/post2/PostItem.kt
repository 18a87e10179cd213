/*
 * Room row shape for one post item: a preview plus at most one image and one video, each embedded
 * under its own column prefix so their fields never collide.
 */
package app.post2

import androidx.room.Embedded
import androidx.room.Ignore

data class PostItem(
    val id: String,
    val postId: String,
    val position: Int,
    @Embedded val preview: PostPreview,
    @Embedded(prefix = "post_item_image_") val image: PostMedia.ImageEntity? = null,
    @Embedded(prefix = "post_item_video_") val video: PostMedia.VideoEntity? = null,
) {
    /**
     * Not stored as a column; prefers the image, then the video, and falls back to
     * InvalidMediaEntity when both are null.
     */
    @Ignore
    val media = image ?: video ?: PostMedia.InvalidMediaEntity

    override fun toString(): String =
        "PostItemEntity(id=$id, postId=$postId, position=$position, preview=$preview, image=$image, video=$video)"
}
