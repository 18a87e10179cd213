/*
 * Reports an audio track switch. Each submit registers the event type with tracker.g and wraps the
 * previous and new track in AudioTrackChangeData; either track may be null. It then posts the
 * event that EventTrackerImpl.g builds from that data and the options.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.event.AudioTrackChangeData
import ru.yandex.video.player.impl.tracking.event.AudioTrackData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

class AudioTrackChangedSubmitter(
    private val tracker: EventTrackerImpl,
    private val previousTrack: AudioTrackData?,
    private val newTrack: AudioTrackData?,
    private val options: EventTrackerImpl.a_3,
) {
    fun submit() {
        val event = Event.SET_AUDIO_TRACK
        var type: EventType? = EventType.EVENT

        tracker.g.register(type)

        val postType = tracker.a
        // The branches differ only in the poster call: postNow when tracker.l is true, post
        // otherwise. The same data is built in each branch.
        if (tracker.l) {
            val data = AudioTrackChangeData(
                previousTrack, newTrack
            )
            postType.postNow(EventTrackerImpl.g(tracker, event, null, null, null, data, options, 14))
        } else {
            val data = AudioTrackChangeData(
                previousTrack, newTrack
            )
            postType.post(EventTrackerImpl.g(tracker, event, null, null, null, data, options, 14))
        }
    }
}
