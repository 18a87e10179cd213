/*
 * Turns player callbacks into tracking events sent through the shared PlaybackTracker, and starts
 * or stops the tracker's scheduled tasks and watch counters to follow playback state. Play starts
 * the minute task, the content-duration events, both watch counters and, for multiplex video, a
 * heartbeat task. Pause cancels the minute and duration tasks but keeps the heartbeat, while stop
 * and error also cancel the heartbeat. Ad slot callbacks halt content-duration counting while an
 * ad plays and resume it after, and ad events carry the ad type and the seconds since the slot
 * began.
 */
package playback.tracking

import ads.Ad
import base.IndexedRunnable
import errors.ErrorMapper
import ru.yandex.video.ott.impl.TrackingEventType
import ru.yandex.video.player.AdException
import ru.yandex.video.player.PlaybackException
import player.PlayerListener
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import app.tasks2.TaskRunnable2
import scheduling.Scheduler
import playback.tracking.PlaybackTracker.Companion.HEARTBEAT_MS
import playback.tracking.PlaybackTracker.Companion.MINUTE_MS

class PlaybackListener(
    private val tracker: PlaybackTracker
) : PlayerListener<Any> {

    override fun onPlay() {
        // This runs before the counter is started below, so the very first play reports
        // CONTENT_START and later plays report PLAYER_PLAY.
        if (tracker.watchCounterPlaying.started.get()) {
            tracker.report(tracker.baseEvent?.copy(TrackingEventType.PLAYER_PLAY))
        } else {
            tracker.report(tracker.baseEvent?.copy(TrackingEventType.CONTENT_START))
        }

        // The null check prevents a second minute task when play fires again without a pause. For
        // example, 150,000 ms played gives 60,000 - 30,000 = 30,000 ms until the first tick,
        // landing on the 3-minute mark.
        if (tracker.minuteTask == null) {
            // First tick is aligned to the next full minute of playing time
            tracker.minuteTask = Scheduler.scheduleAtFixedRate(
                tracker.scheduledExecutorService,
                TaskRunnable2(7, tracker),
                MINUTE_MS - tracker.watchCounterPlaying.elapsedMs() % MINUTE_MS,
                MINUTE_MS,
                TimeUnit.MILLISECONDS
            )
        }
        // Does nothing if duration tasks are already pending, and reads content time before the
        // counter restarts on the next lines.
        tracker.scheduleDurationEvents()
        tracker.watchCounterPlaying.start()
        tracker.watchCounterContentDuration.start()

        // The heartbeat is not cancelled on pause, so the null check keeps a resume from
        // scheduling a duplicate.
        if (tracker.videoData?.multiplex == true && tracker.heartbeatTask == null && tracker.player != null) {
            // Content time is captured once, at scheduling, and handed to the runnable in a
            // mutable holder.
            val timeSinceStart = AtomicLong(tracker.watchCounterContentDuration.elapsedMs())
            tracker.heartbeatTask = Scheduler.scheduleAtFixedRate(
                tracker.scheduledExecutorService,
                IndexedRunnable(tracker, 14, timeSinceStart),
                HEARTBEAT_MS,
                HEARTBEAT_MS,
                TimeUnit.MILLISECONDS
            )
        }
    }

    override fun onPause() {
        tracker.report(tracker.baseEvent?.copy(TrackingEventType.PLAYER_PAUSE))
        // Minute and duration tasks are dropped so the next play reschedules them from the
        // counters' elapsed time.
        tracker.cancelMinuteTask()
        tracker.cancelPendingTasks()
        tracker.watchCounterPlaying.stop()
        tracker.watchCounterContentDuration.stop()
    }

    override fun onStop() {
        // The flag is shared with onError and release, so PLAYER_STOP is reported at most once per
        // tracker.
        if (!tracker.stopped) {
            tracker.report(tracker.baseEvent?.copy(TrackingEventType.PLAYER_STOP))
            tracker.stopped = true
        }
        tracker.cancelMinuteTask()
        tracker.heartbeatTask?.cancel(false)
        tracker.heartbeatTask = null
        tracker.cancelPendingTasks()
        tracker.watchCounterPlaying.stop()
        tracker.watchCounterContentDuration.stop()
    }

    override fun onError(playbackException: PlaybackException) {
        // Observers are detached first so no further callbacks arrive, and stopped is set so a
        // later stop or release does not report PLAYER_STOP after the error.
        tracker.player?.removeObserver(this)
        tracker.player?.removeAnalyticsObserver(tracker.stateListener)
        tracker.stopped = true
        tracker.cancelMinuteTask()
        tracker.heartbeatTask?.cancel(false)
        tracker.heartbeatTask = null
        tracker.cancelPendingTasks()
        tracker.watchCounterPlaying.stop()
        tracker.watchCounterContentDuration.stop()
        tracker.report(tracker.baseEvent?.copy(
            TrackingEventType.PLAYER_ERROR,
            errorInfo = ErrorMapper.fromPlaybackException(playbackException)
        ))
    }

    override fun onAdSlotStart(ad: Ad) {
        // The start time feeds adElapsedSeconds for every ad event in this slot.
        tracker.ad = ad
        tracker.adStartMillis.set(System.currentTimeMillis())
        // Ad time must not count toward content durations; only the content counter stops, the
        // playing counter keeps running.
        tracker.cancelPendingTasks()
        tracker.watchCounterContentDuration.stop()
    }

    override fun onAdSlotEnd() {
        // adInfo is null when no ad is recorded or the ad has no type, and the report then goes
        // out without it.
        val adInfo = tracker.ad?.type?.name?.lowercase()?.let {
            TrackingEvent.AdInfo2(it, PlaybackTracker.adElapsedSeconds(tracker))
        }
        tracker.report(tracker.baseEvent?.copy(TrackingEventType.AD_SLOT_END, adInfo = adInfo))
        tracker.ad = null
        // Zero marks "no slot in progress", making adElapsedSeconds return 0 until the next slot
        // starts.
        tracker.adStartMillis.set(0)
        // Restarts duration events and content counting only if the player is playing content.
        tracker.resumeTracking()
    }

    override fun onAdCreativeStart(ad: Ad) {
        // The ad info comes from the slot's recorded ad, not from the ad passed in.
        val adInfo = tracker.ad?.type?.name?.lowercase()?.let {
            TrackingEvent.AdInfo2(it, PlaybackTracker.adElapsedSeconds(tracker))
        }
        tracker.report(tracker.baseEvent?.copy(
            TrackingEventType.AD_CREATIVE_START,
            adInfo = adInfo
        ))
    }

    override fun onAdCreativeEnd() {
        val adInfo = tracker.ad?.type?.name?.lowercase()?.let {
            TrackingEvent.AdInfo2(it, PlaybackTracker.adElapsedSeconds(tracker))
        }
        tracker.report(tracker.baseEvent?.copy(
            TrackingEventType.AD_CREATIVE_END,
            adInfo = adInfo
        ))
    }

    override fun onAdError(exception: AdException) {
        // The ad and its start time stay recorded, so later creative and slot events still measure
        // from the slot start.
        val adInfo = tracker.ad?.type?.name?.lowercase()?.let {
            TrackingEvent.AdInfo2(it, PlaybackTracker.adElapsedSeconds(tracker))
        }
        tracker.report(tracker.baseEvent?.copy(
            TrackingEventType.AD_ERROR,
            errorInfo = ErrorMapper.fromAdException(exception),
            adInfo = adInfo
        ))
    }
}
