// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.ott.data.dto

import ru.yandex.video.data.dto.VideoData

/** Video data of the video hosting: the manifest and whether the stream is multiplexed. */
open class VhVideoData(
    override val manifestUrl: String,
    val multiplex: Boolean,
) : VideoData
