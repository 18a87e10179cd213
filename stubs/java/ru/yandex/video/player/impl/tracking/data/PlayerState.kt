// Stand-in for the maker's video player SDK tracking data (not available): only the members the app calls.
package ru.yandex.video.player.impl.tracking.data

import ru.yandex.video.data.VideoType

/** The player's state at the moment an event is tracked. */
class PlayerState(
    val videoType: VideoType? = null,
    val initialBandwidthEstimates: Map<String, Any?>? = null,
)

/** What a renderer reported when an error happened. */
class RendererEventData

/** A decoder's event: initialized, reused or discarded. */
class DecoderEventData
