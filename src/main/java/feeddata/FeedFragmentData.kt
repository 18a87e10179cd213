package feeddata

import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.metrica.api.EventData

/**
 * What a screen's nested feed shows and reports under; it becomes the feed fragment's
 * FeedFragmentConfig.
 */
data class FeedFragmentData(
    val feedMode: FeedMode,
    val eventData: EventData,
)
