package app.feed.posts

import ru.yandex.video.list_player_manager.model.MediaData

/**
 * Supplies height, width and preview through FeedContent, next to the player's
 * MediaData.
 */
data class VideoData(
    val videoId: String,
    val mediaData: MediaData,
    override val height: Int,
    override val width: Int,
    override val preview: PreviewData,
    val id: String,
) : FeedContent
