/*
 * Wraps one list player and turns its callbacks into notices for three audiences: progress
 * listeners, playback observers and, once startEventTracking has run, video SDK events. The player
 * calls back through Player.Listener into onPlaybackStateChanged, onIsPlayingChanged and
 * onPlayerError, and each of these fans the change out to those audiences. Starting playback
 * starts the progress job and, with event tracking, a once-a-second watch loop. Stopping playback
 * cancels both, and release cancels them for good. The mute choice is shared through the mute
 * observer and follows the audio focus, so each new player starts at the volume the last mute
 * choice left.
 */
package ui.listplayer

import audio.AudioFocusManager
import app.tracking.StalledCounter
import app.util.TimeProvider
import audio.PlayerMuteObserver
import com.google.android.exoplayer2.Player
import player.PlayerListener
import player.YandexPlayer
import playback.tracking.PlaybackTracker
import playback.tracking.TrackingEvent
import playback.tracking.TrackingReporter
import playerapi.ExoPlayerRef
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.PlayerAnalyticsObserver
import tracking.TrackingEventFactory
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.playback.PlaybackOptions
import app.tracking.CanPlaySubmitter
import app.tracking.CreatePlayerJob
import app.tracking.DestroyPlayerEventSubmitter
import app.tracking.EndEventSubmitter
import app.tracking.FatalErrorSubmitter
import app.tracking.FourSecWatchedSubmitter
import app.tracking.SetSourceSubmit
import app.tracking.StartSubmit
import app.tracking.StopSubmit
import app.tracking.TenSecWatchedSubmitter
import app.tracking.ThirtySecHeartbeatSubmitter
import app.tracking.TwentySecWatchedSubmitter
import kotlin.jvm.internal.Ref
import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.PlayerState

/**
 * One video player of the list: plays through [videoPlayer], keeps the shared mute state and the
 * audio focus in step with it, and tells its progress listeners and its observers (the playback
 * tracker's) what the player does.
 */
class VideoPlayerImpl(
    val videoPlayer: ExoPlayerRef,
    private val playerMuteObserver: PlayerMuteObserver,
    private val audioFocusManager: AudioFocusManager,
    /** Where the progress is tracked while the video plays. */
    private val scope: CoroutineScope,
) : ListPlayer, YandexPlayer<Any>, Player.Listener {
    /** Told the played part of the video while progress is tracked. */
    val progressListeners = CopyOnWriteArrayList<ProgressListener>()
    /**
     * Playback observers told of play, pause, stop and errors; startTracking adds the tracker's
     * playback listener here.
     */
    private val observers = CopyOnWriteArrayList<PlayerListener<in Any>>()
    /**
     * Analytics observers; startTracking adds the tracker's state listener here.
     */
    private val analyticsObservers = CopyOnWriteArrayList<PlayerAnalyticsObserver>()
    /** Tracks this playback from [startTracking] until the player is released. */
    var tracker: PlaybackTracker? = null
        private set
    /**
     * Set on the first ready state and never cleared, so the first-playback notice and the
     * can-play event go out once per player, not after each rebuffer.
     */
    private var wasReady = false
    private var progressJob: Job? = null
    /** The video SDK's event tracker of this player, from [startEventTracking]. */
    private var events: EventTrackerImpl? = null
    /**
     * Event options without params until startEventTracking replaces them with ones built from its
     * params.
     */
    private var eventOptions = EventTrackerImpl.a_3()
    private var playbackOptions: PlaybackOptions? = null
    /**
     * One state object handed to every submitted event that takes a state, so they all see the
     * same player state.
     */
    private val eventState = PlayerState()
    /**
     * Whether playback has ever started, so the start event goes out only on the first play.
     */
    private var started = false
    /**
     * Seconds played in total, kept across pauses; only the watch loop advances it and nothing
     * resets it.
     */
    private var watchedSeconds = 0
    private var watchJob: Job? = null

    init {
        // Starts at the shared mute choice: volume 0 when muted, full volume otherwise.
        videoPlayer.volume = if (playerMuteObserver.muted) 0f else 1f
        // Registers for the player's callbacks; release removes the registration again.
        videoPlayer.addListener(this)
    }

    override val vsid: String? get() = videoPlayer.vsid

    override fun play() = videoPlayer.play()

    override fun pause() = videoPlayer.pause()

    override fun stop() {
        videoPlayer.stop()
        // The stop event goes out only once event tracking has started.
        events?.let { StopSubmit(it, false, eventOptions).submit() }
        observers.forEach { it.onStop() }
    }

    override fun isPlaying() = videoPlayer.isPlaying()

    /**
     * Muted means a volume of exactly 0, so setVolume(0f) also reads as muted, though it leaves
     * the shared mute state and the audio focus alone.
     */
    override fun isMuted() = videoPlayer.volume == 0f

    override fun setMuted(muted: Boolean) {
        videoPlayer.volume = if (muted) 0f else 1f
        // Stored in the shared observer, whose value the constructor reads, so players created
        // later start muted or unmuted alike.
        playerMuteObserver.muted = muted
        // A sounding player holds the audio focus; losing it mutes the player again.
        if (muted) audioFocusManager.abandonFocus(this) else audioFocusManager.requestFocus(this)
    }

    override fun release() {
        // The jobs are cancelled first, so no progress or watch-time event runs after the destroy
        // event.
        progressJob?.cancel()
        watchJob?.cancel()
        tracker?.release()
        events?.let { DestroyPlayerEventSubmitter(it, eventState, eventOptions).submit() }
        // Unhooked before release, so the player's callbacks no longer reach this object.
        videoPlayer.removeListener(this)
        videoPlayer.release()
    }

    override fun resetPosition() = videoPlayer.seekTo(0)

    override fun removeListener(listener: ProgressListener) {
        progressListeners.remove(listener)
    }

    override fun addObserver(observer: PlayerListener<in Any>) {
        observers.add(observer)
    }

    override fun removeObserver(observer: PlayerListener<in Any>) {
        observers.remove(observer)
    }

    override fun setVolume(value: Float) {
        videoPlayer.volume = value
    }

    override fun addAnalyticsObserver(observer: PlayerAnalyticsObserver) {
        analyticsObservers.add(observer)
    }

    override fun removeAnalyticsObserver(observer: PlayerAnalyticsObserver) {
        analyticsObservers.remove(observer)
    }

    /** The list plays no ads. */
    override fun isPlayingAd() = false

    override fun currentPosition() = videoPlayer.currentPosition()

    override fun duration() = videoPlayer.duration()

    /**
     * Starts the playback tracking of this player: its events, each a copy of [params] with the
     * event type, go out through [reporter]; its timed events are scheduled on [scheduler].
     */
    fun startTracking(reporter: TrackingReporter, scheduler: ScheduledExecutorService, params: Map<String, Any?>) {
        val time = TimeProvider()
        // All five stall counters share one time source, and the same scheduler fills both
        // scheduler slots.
        tracker = PlaybackTracker(
            StalledCounter(time), StalledCounter(time), StalledCounter(time), StalledCounter(time), StalledCounter(time),
            TrackingEventFactory(), reporter, scheduler, scheduler
        ).also {
            // The tracker reads this player, hears playback through the observers and state
            // through the analytics observers, and copies the base event for each event it sends.
            it.player = this
            it.baseEvent = TrackingEvent(params)
            addObserver(it.playbackListener)
            addAnalyticsObserver(it.stateListener)
        }
    }

    /**
     * Starts the video SDK's event tracking of this player through [tracker], each event with
     * [params]: the player's creation (with [options] and the device's decoders), then its source.
     */
    fun startEventTracking(tracker: EventTrackerImpl, options: PlaybackOptions, params: Map<String, Any?>) {
        // events and playbackOptions are set together here, so wherever events is non-null,
        // playbackOptions is too.
        events = tracker
        eventOptions = EventTrackerImpl.a_3(params)
        playbackOptions = options
        // Both steps run in one coroutine, so the source event always follows the creation event.
        scope.launch {
            CreatePlayerJob(Ref.ObjectRef(), tracker, options, eventOptions).run()
            SetSourceSubmit(tracker, options, eventOptions).submit()
        }
    }

    /** While the video plays: the watched-time milestones (4, 10, 20 s) and a heartbeat every 30 s. */
    private fun watch(tracker: EventTrackerImpl) = scope.launch {
        // Runs until watchJob is cancelled, when playback stops or the player is released.
        while (true) {
            // A cancelled delay drops the partial second. Playing 3.5 s, pausing and playing again
            // reaches the 4 s milestone only after 4.5 s of playback.
            delay(1000)
            watchedSeconds++
            val frame = when {
                // The milestones are checked before the heartbeat, and none of 4, 10 or 20 is a
                // multiple of 30. Events therefore go out at 4, 10 and 20, then as heartbeats at
                // 30, 60, 90 and so on.
                watchedSeconds == 4 -> FourSecWatchedSubmitter(null, tracker, eventState, null)
                watchedSeconds == 10 -> TenSecWatchedSubmitter(null, tracker, eventState, null)
                watchedSeconds == 20 -> TwentySecWatchedSubmitter(null, tracker, eventState, null)
                watchedSeconds % 30 == 0 -> ThirtySecHeartbeatSubmitter(null, tracker, eventState, null)
                else -> null
            }
            // Each event is launched as a child of the loop, so sending never delays the next
            // tick, and cancelling the loop cancels sends still running.
            @Suppress("UNCHECKED_CAST")
            (frame as (suspend CoroutineScope.() -> Unit)?)?.let { launch(block = it) }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Every buffering, including rebuffering during play, reports loading start; the idle
            // state is not reported.
            Player.STATE_BUFFERING -> progressListeners.forEach { it.onVideoLoadingStart() }
            Player.STATE_READY -> {
                if (!wasReady) progressListeners.forEach { it.onReadyForFirstPlayback() }
                if (!wasReady) events?.let {
                    CanPlaySubmitter(it, PlayerAnalyticsObserver.FirstPlaybackInfo(null, null), playbackOptions!!, eventOptions).submit()
                }
                wasReady = true
                progressListeners.forEach { it.onVideoLoadingFinished() }
            }
            Player.STATE_ENDED -> {
                progressListeners.forEach { it.onVideoEnded() }
                events?.let { EndEventSubmitter(it, eventState, eventOptions).submit() }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The old progress job is cancelled before a new one starts, so two never run at once.
        progressJob?.cancel()
        progressJob = if (isPlaying) trackProgressIn(scope, this) else null
        events?.let {
            // Checked before started is updated below, so pausing and playing again sends no
            // second start event.
            if (isPlaying && !started) StartSubmit(it, eventState, LinkedHashMap(), eventOptions).submit()
            started = started || isPlaying
            watchJob?.cancel()
            // A resumed play starts a new loop that continues the watched-seconds count.
            watchJob = if (isPlaying) watch(it) else null
        }
        progressListeners.forEach { if (isPlaying) it.onVideoPlaying() else it.onVideoStopped() }
        observers.forEach { if (isPlaying) it.onPlay() else it.onPause() }
    }

    override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
        // Only a failed network connection maps to the no-internet error. Every other error code,
        // other network errors included, becomes the no-prepare error.
        val exception = if (error.errorCode == com.google.android.exoplayer2.PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
            PlaybackException.ErrorNoInternetConnection(error)
        } else {
            PlaybackException.ErrorNoPrepare(error)
        }
        progressListeners.forEach { it.onVideoError(exception) }
        observers.forEach { it.onError(exception) }
        // The fatal error event is launched on scope rather than sent in place, after listeners
        // and observers have been told.
        events?.let { tracker ->
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = FatalErrorSubmitter(null, tracker, exception, eventState, null, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
