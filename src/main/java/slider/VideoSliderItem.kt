/*
 * Slider item pairing a video's data with its post's metadata and the event data supplied with it.
 */
package slider

import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.post.PostMetadata
import app.feed.posts.VideoData

data class VideoSliderItem(
    override val data: VideoData,
    override val post: PostMetadata,
    val eventData: EventData
) : SliderItem<VideoData>
