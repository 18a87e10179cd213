package app.tasks

import ru.yandex.video.data.dto.VideoData

/** The preloader used when there is no video cache: it preloads nothing. */
class NoopPreloadTask : Preloader {
    override val queue = PreloadQueue()

    override fun preload(videoData: VideoData) {}

    override fun shutdown() {}
}
