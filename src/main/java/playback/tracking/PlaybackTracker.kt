/*
 * Holds the state of one playback session (player, video data, base event, current ad, scheduled
 * tasks and watch counters) that PlaybackListener and PlayerStateListener read and change. Every
 * report in this code copies baseEvent, so nothing is sent while it is null. report hands each
 * event to the reporter's executor and, if the executor rejects it, sends the serialized event
 * directly. Content-duration events at 10 to 60 seconds are scheduled from the content counter's
 * elapsed time, cancelled on pause or ad start and rescheduled on resume; release detaches the
 * listeners, cancels every task and resets all counters.
 */
package playback.tracking

import ads.Ad
import app.dispatch.IoTask
import callbacks.DispatchRunnable
import app.tracking.StalledCounter
import player.YandexPlayer as VideoPlayer
import ru.yandex.video.ott.data.dto.VhVideoData
import ru.yandex.video.ott.impl.TrackingEventType
import scheduling.Scheduler
import tracking.TrackingEventFactory as EventBuilderFactory
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class PlaybackTracker(
    val watchCounterPlaying: StalledCounter,
    val watchCounterContentDuration: StalledCounter,
    val firstBufferingDuration: StalledCounter,
    val bufferingDuration: StalledCounter,
    val preparingStreamDuration: StalledCounter,
    val eventBuilderFactory: EventBuilderFactory,
    val trackingReporter: TrackingReporter,
    val scheduledExecutorService: ScheduledExecutorService,
    val executorService: ExecutorService
) {
    @Volatile var player: VideoPlayer<*>? = null
    @Volatile var videoData: VhVideoData? = null
    @Volatile var baseEvent: TrackingEvent? = null
    @Volatile var ad: Ad? = null
    @Volatile var active = AtomicBoolean(false)
    @Volatile var minuteTask: ScheduledFuture<*>? = null
    @Volatile var heartbeatTask: ScheduledFuture<*>? = null
    /**
     * An empty list means no duration tasks are scheduled; scheduleDurationEvents uses that as its
     * guard.
     */
    @Volatile var pendingTasks: List<ScheduledFuture<*>?> = emptyList()
    @Volatile var lastPosition = AtomicLong(0)
    /**
     * Holds the wall-clock start of the current ad slot, or 0 when none is in progress.
     */
    @Volatile var adStartMillis = AtomicLong(0)
    var paused = false
    /**
     * Set once PLAYER_STOP or an error has been reported.
     */
    var stopped = false

    val playbackListener = PlaybackListener(this)
    val stateListener = PlayerStateListener(this)

    fun resumeTracking() {
        // A null player fails both checks, so nothing resumes after release.
        if (player?.isPlaying == true && player?.isPlayingAd == false) {
            scheduleDurationEvents()
            watchCounterContentDuration.start()
        }
    }

    fun scheduleDurationEvents() {
        if (pendingTasks.isEmpty()) {
            // Each delay is the time left until a mark. With 25,000 ms elapsed the delays are
            // -15,000, -5,000, 5,000, 15,000, 25,000 and 35,000, so only the 30 to 60 second marks
            // get scheduled.
            val contentDelays = listOf(
                (CONTENT_DURATION_10_S * 1000 - watchCounterContentDuration.elapsedMs()) to TrackingEventType.CONTENT_DURATION_10,
                (CONTENT_DURATION_20_S * 1000 - watchCounterContentDuration.elapsedMs()) to TrackingEventType.CONTENT_DURATION_20,
                (CONTENT_DURATION_30_S * 1000 - watchCounterContentDuration.elapsedMs()) to TrackingEventType.CONTENT_DURATION_30,
                (CONTENT_DURATION_40_S * 1000 - watchCounterContentDuration.elapsedMs()) to TrackingEventType.CONTENT_DURATION_40,
                (CONTENT_DURATION_50_S * 1000 - watchCounterContentDuration.elapsedMs()) to TrackingEventType.CONTENT_DURATION_50,
                (CONTENT_DURATION_60_S * 1000 - watchCounterContentDuration.elapsedMs()) to TrackingEventType.CONTENT_DURATION_60
            )
            // Negative delays are dropped, while a mark reached exactly (delay 0) is still
            // scheduled. Past 60 seconds the list stays empty, so each later call recomputes and
            // schedules nothing.
            pendingTasks = contentDelays
                .filter { (delay, _) -> delay >= 0 }
                .map { pair ->
                    Scheduler.schedule(scheduledExecutorService, DispatchRunnable(this, 12, pair), pair.first, TimeUnit.MILLISECONDS)
                }
        }
    }

    fun release() {
        // Detaching first stops callbacks from rescheduling tasks while they are being cancelled.
        player?.removeObserver(playbackListener)
        player?.removeAnalyticsObserver(stateListener)
        if (!stopped) {
            report(baseEvent?.copy(TrackingEventType.PLAYER_STOP))
            stopped = true
        }
        cancelMinuteTask()
        heartbeatTask?.cancel(false)
        heartbeatTask = null
        cancelPendingTasks()
        // Counters are reset here rather than stopped as in the listener, so all elapsed times
        // start over.
        watchCounterPlaying.reset()
        watchCounterContentDuration.reset()
        firstBufferingDuration.reset()
        bufferingDuration.reset()
        preparingStreamDuration.reset()
        // With baseEvent and player cleared, any later report is dropped and resumeTracking does
        // nothing.
        baseEvent = null
        player = null
    }

    fun cancelPendingTasks() {
        // cancel(false) lets a task that is already running finish instead of interrupting it.
        pendingTasks.forEach { it?.cancel(false) }
        pendingTasks = emptyList()
    }

    fun cancelMinuteTask() {
        minuteTask?.cancel(false)
        minuteTask = null
    }

    fun report(event: LinkedHashMap<String, Any?>?) {
        // A null event, as produced when baseEvent is null, is silently ignored.
        if (event != null) {
            try {
                trackingReporter.executor.execute(IoTask(trackingReporter, 6, event))
            } catch (e: RejectedExecutionException) {
                // Executor is unavailable: hand the serialized event over directly
                val serialized = trackingReporter.serializer.serialize(event)
                // This fallback runs on the calling thread.
                trackingReporter.backupSender.send(serialized)
            }
        }
    }

    companion object {
        const val MINUTE_MS = 60_000L
        const val HEARTBEAT_MS = 30_000L
        private const val CONTENT_DURATION_10_S = 10L
        private const val CONTENT_DURATION_20_S = 20L
        private const val CONTENT_DURATION_30_S = 30L
        private const val CONTENT_DURATION_40_S = 40L
        private const val CONTENT_DURATION_50_S = 50L
        private const val CONTENT_DURATION_60_S = 60L

        @JvmStatic
        fun adElapsedSeconds(tracker: PlaybackTracker): Long {
            // For example, a slot started 4,700 ms ago yields 4, since toSeconds truncates; with
            // no slot recorded the result is 0.
            return if (tracker.adStartMillis.get() > 0) {
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - tracker.adStartMillis.get())
            } else 0
        }
    }

}
