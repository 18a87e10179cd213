/*
 * Sends an ad-start event for one ad and player state through the tracker. It stores the playback
 * options in tracker.m, registers the event type with tracker.g, builds the event with
 * EventTrackerImpl.b and posts it.
 */
package app.tracking

import app.playback.PlaybackOptions
import ads.Ad
import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventDefault
import ru.yandex.video.player.impl.tracking.event.EventType

class AdStartSubmitter(
    private val tracker: EventTrackerImpl,
    private val videoInfo: PlaybackOptions,
    private val state: PlayerState,
    private val trackingData: Ad
) {
    fun submit() {
        tracker.m = videoInfo
        val event = Event.AD_START
        var type: EventType? = EventType.EVENT
        tracker.g.register(type)
        val postType = tracker.a
        // Both branches build the same event; tracker.l selects postNow over post.
        if (tracker.l) {
            val ed: EventDefault = EventTrackerImpl.b(tracker, event, state, trackingData)
            postType.postNow(ed)
        } else {
            postType.post(EventTrackerImpl.b(tracker, event, state, trackingData))
        }
    }
}
