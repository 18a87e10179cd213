// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package ru.yandex.video.data

/** How a video is to be prepared: whether it starts by itself, and where. */
data class PlaybackParameters(
    val autoPlay: Boolean = true,
    val startPosition: Long? = null,
    val prepareWithoutInitCodecs: Boolean = false,
    val preferredH264: Boolean = false,
)
