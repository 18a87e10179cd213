/*
 * Names what to play: either ready video data or only a content id.
 */
package datasource.cache

import ru.yandex.video.data.dto.VideoData

sealed class PlaybackSource {

    class VideoDataSource(val data: VideoData) : PlaybackSource()
    class ContentIdSource(val contentId: String) : PlaybackSource()
}
