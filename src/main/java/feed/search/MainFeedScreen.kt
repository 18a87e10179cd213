package feed.search

import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.metrica.EventDataImpl

/** The feed the main screen shows: its mode (first post, push data) and the event data it reports with. */
data class MainFeedScreen(
    val mode: FeedMode.MainFeed,
    val eventData: EventDataImpl,
)
