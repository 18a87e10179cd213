/*
 * Drives one reusable player view for feed videos. bind tears down the previous video, creates a
 * ListPlayer for the new media, registers this binder as its ProgressListener and subscribes a
 * VideoSelectListener to feed selection changes. Selection, not binding, starts playback: the
 * listener sets isSelected and calls play or pause. The progress callbacks here update the Compose
 * SliderVideoState drawn by PlayerScreen, send metrica and tracker events, and release the idle
 * blocker. reset, which bind calls first, stops and releases the old player and cancels the old
 * selection subscription.
 */
package app.player.observers

import analytics.Analytics
import analytics.report
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import app.core.Disposable
import app.core.ListenerHub
import app.events.StringListenerRegistry
import app.events.ValueListenerRegistry
import app.feed.posts.VideoData
import app.feed.HiddenFeedItemsHolder
import app.feed.IdleStateObserver
import app.metrica.MetricaReporter
import app.post2.FeedSource
import app.tracker.useractions.PostActionsReporter
import app.ui.player.PlayerScreen
import app.ui.player.SliderVideoState
import app.ui.player.copy
import app.ui.player.VideoItemViewHolder
import app.ui2.takeMessage
import com.yandex.rhythm.metrica.EventDataImpl
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.post.PostMetadata
import feed2.ImageBindingErrorReporter
import app.histogram.FeedHistogramReporter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import logging.Logger
import ui.feedTypeName
import ru.yandex.video.list_player_manager.model.MediaData
import ru.yandex.video.list_player_manager.model.Stream
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.ui.ListYandexPlayerView
import ui.listplayer.ListPlayer
import ui.listplayer.ListVideoPlayerManager
import ui.listplayer.ProgressListener

class VideoBinder(
        videoContainer: ComposeView,
        private val feedHistogramReporter: FeedHistogramReporter,
        val videoViewClickListener: VideoItemViewHolder,
        private val videoProgressObserver: ValueListenerRegistry,
        private val videoResetPositionObserver: StringListenerRegistry,
        private val playerManager: ListVideoPlayerManager,
        val idleStateObserver: IdleStateObserver,
        val tracker: PostActionsReporter,
        private val reporter: MetricaReporter,
        private val feedErrorReporter: ImageBindingErrorReporter,
        private val filter: FeedSource,
        mainDispatcher: CoroutineDispatcher,
        private val fragmentViewCallbackDispatcher: ListenerHub,
        private val feedViewSelectedVideoObserver: HiddenFeedItemsHolder,
) : ProgressListener {

    private val playerView: ListYandexPlayerView

    var player: ListPlayer? = null
    /**
     * While true, the next onVideoPlaying and onVideoStopped send no events; onVideoPlaying clears
     * it again.
     */
    private var skipNextPlay = false
    var currentVideo: VideoInfo? = null
    var isSelected = false
    /** Set when onStop of the row paused playback, so onStart resumes it. */
    var resumeOnStart = false
    @set:JvmName("setIsLoading")
    var isLoading = false
    /**
     * Set by onReadyForFirstPlayback and cleared by reset. VideoSelectListener adds an idle
     * blocker on selection only while this is false.
     */
    var isReadyForPlayback = false
    var videoUuid: String? = null

    /**
     * Holds bind's onFullContentReady callback until reset sets it back to null.
     */
    internal var pendingPost: ((ListYandexPlayerView, String) -> Unit)? = null
    private var loadingJob: Job? = null
    /**
     * Subscriptions tied to the bound video. reset cancels and empties them, so a rebound binder
     * does not react to selection of its previous video.
     */
    private val pendingJobs = ArrayList<Disposable>()
    /**
     * reset leaves this set, but retry still returns early after a reset because currentVideo is
     * then null.
     */
    private var mediaData: MediaData? = null
    /**
     * Structural equality means assigning an equal copy is not treated as a change, so repeated
     * identical updates do not recompose.
     */
    private val state = mutableStateOf(SliderVideoState(false, false, false, false), structuralEqualityPolicy())

    init {
        CoroutineScope(mainDispatcher)
        // The inflated root is cast to ListYandexPlayerView below, so the layout's root must be of
        // that type or the cast throws.
        val rootView = LayoutInflater.from(videoContainer.context).inflate(2131558553, videoContainer, false)
                ?: throw NullPointerException("rootView")
        playerView = (rootView as ListYandexPlayerView).apply {
            setScaleType(ImageView.ScaleType.CENTER_CROP)

            addOnAttachStateChangeListener(ViewAttachListener(this))
            d.a(PlayerStartObserver(this@VideoBinder, this))
        }

        videoContainer.setContent {
            // The same playerView instance is reused, so it must never be attached to another
            // parent. Nothing sets isVsidButtonVisible, so the vsid button has no action.
            PlayerScreen(state, playerView, ::retry, {}, Modifier.fillMaxSize())
        }
    }

    /**
     * Binds the video [data] of [post] at [position] of its slider: the previous video is released
     * first, then this one becomes [currentVideo], and [onFullContentReady] runs once its playback
     * starts.
     */
    fun bind(
        data: VideoData,
        post: PostMetadata,
        eventData: EventData,
        position: Int,
        isSlider: Boolean,
        onFullContentReady: (View, String) -> Unit,
    ) {
        reset()
        videoUuid = data.videoId
        currentVideo = VideoInfo(data.videoId, data.mediaData.streams, post, eventData, position, isSlider)
        pendingPost = onFullContentReady
        mediaData = data.mediaData
        // Registering this binder makes the onVideo callbacks below fire for the new player.
        player = playerManager.createPlayer(data.mediaData).also { it.progressListeners += this }
        // When the feed reports this video's id as selected, the listener plays the player; it
        // pauses when another id replaces it.
        pendingJobs.add(feedViewSelectedVideoObserver.addListener(VideoSelectListener(data, this)))
    }

    /**
     * notifyIdleState runs while isSelected still holds its old value, so a selected binder drops
     * its idle blocker before the player is torn down. isSelected and mediaData are not changed
     * here.
     */
    fun reset() {
        pendingPost = null
        state.value = SliderVideoState(false, false, false, false)
        notifyIdleState()
        currentVideo = null
        isReadyForPlayback = false

        loadingJob?.cancel()
        loadingJob = null

        player?.stop()
        player?.release()
        player?.removeListener(this)
        player = null

        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
    }

    /** The error state's retry: the bound video gets a new player, which loads its stream again. */
    fun retry() {
        val media = mediaData ?: return
        // Both the media and a bound video are required; if either is missing, retry does nothing.
        if (currentVideo == null) return
        state.value = state.value.copy(isError = false)
        player?.release()
        player?.removeListener(this)
        player = playerManager.createPlayer(media).also { it.progressListeners += this }
        // An unselected video only gets its player here; VideoSelectListener starts it when the
        // video becomes selected.
        if (isSelected) player?.play()
    }

    override fun onReadyForFirstPlayback() {
        if (Logger.isEnabled()) Logger.d("VideoBinderImpl", "onReadyForFirstPlayback $videoUuid")
        notifyIdleState()
        isReadyForPlayback = true
    }

    /** Only removes blocker, never adds. */
    fun notifyIdleState() {
        if (isSelected) {
            idleStateObserver.removeIdleBlocker(1)
        }
    }

    override fun onVideoLoadingStart() {
        if (Logger.isEnabled()) Logger.d("VideoBinderImpl", "onVideoLoadingStart $videoUuid")
        if (isSelected) {
            setLoading(true)
        }
        // The flag is recorded even when the video is unselected, so VideoSelectListener can show
        // the indicator on selection through setLoading(isLoading).
        isLoading = true
    }

    override fun onVideoLoadingFinished() {
        if (Logger.isEnabled()) Logger.d("VideoBinderImpl", "onVideoLoadingFinished $videoUuid")
        isLoading = false
        setLoading(false)
    }

    /** Only shows loading indicator if video state is not error. */
    fun setLoading(loading: Boolean) {
        // For example, with isError true, setLoading(true) still stores isLoading false.
        state.value = state.value.copy(isLoading = loading && !state.value.isError)
    }

    fun sendVideoEvent(video: VideoInfo, event: String) {
        val eventData: EventDataImpl.EventData2 = video.eventData.withEvent(event, null)
        reporter.reportEvent2(eventData)
    }

    override fun onVideoPlaying() {
        currentVideo?.let {
            // Only the first slider item of the post at position 0 can report PostFullyShown, and
            // only once, because the reporter then moves to COMPLETE. For example, sliderPosition
            // 0 with hasSlider true reports "SliderVideo".
            if (it.post.position == 0 && it.sliderPosition == 0) {
                val uiItem = if (it.hasSlider) "SliderVideo" else "Video"
                when {
                    feedHistogramReporter.isInState(FeedHistogramReporter.State.WAITING_FULL_CONTENT) -> {
                        feedHistogramReporter.report("PostFullyShown", uiItem)
                        feedHistogramReporter.state = FeedHistogramReporter.State.COMPLETE
                    }
                }
            }
        }
        state.value = state.value.copy(isPlaying = true)
        notifyIdleState()
        if (skipNextPlay) {
            skipNextPlay = false
        } else {
            currentVideo?.let {
                sendVideoEvent(it, "playing")
                tracker.reportVideoStarted(it.post, it.videoUuid, false)
            }
        }
    }

    override fun onVideoStopped() {
        state.value = state.value.copy(isPlaying = false)
        if (skipNextPlay) return
        currentVideo?.let {
            sendVideoEvent(it, "stopped")
            tracker.reportVideoFinished(it.post, it.videoUuid, false)
        }
    }

    override fun onVideoEnded() {
        // Reports a finish and then a new start, both with the flag true, in that order.
        currentVideo?.let {
            sendVideoEvent(it, "ended")
            tracker.reportVideoFinished(it.post, it.videoUuid, true)
            tracker.reportVideoStarted(it.post, it.videoUuid, true)
        }
    }

    override fun onVideoProgress(position: Float) {
        val video = currentVideo ?: return
        val postId = video.post.postId
        // Each listener receives the post id, the slider position and the progress value.
        for (listener in videoProgressObserver.listeners) {
            listener.onValueChanged(postId, video.sliderPosition, position)
        }
    }

    override fun onVideoError(exception: PlaybackException) {
        val video = currentVideo
        // With no bound video these values are null, and streams becomes "[]".
        val params = mapOf(
                "vsid" to player?.vsid,
                "post_id" to video?.post?.postId,
                "dj_request_id" to video?.post?.djRequestId,
                "streams" to (video?.streams ?: emptyList()).toString(),
                "video_uuid" to video?.videoUuid
        )
        feedErrorReporter.reporter.report(
                exception.takeMessage() ?: "Feed video playback error",
                "video_playback_error",
                filter.feedTypeName,
                Analytics.AnalyticsLevel.ERROR,
                throwable = exception,
                params = params
        )
        // Loading is cleared with the error, and setLoading keeps it off until retry resets
        // isError.
        state.value = state.value.copy(isLoading = false, isError = true)
        notifyIdleState()
    }

    /**
     * A snapshot of the bound video, used for events and error parameters until reset clears
     * currentVideo.
     */
    data class VideoInfo(
        val videoUuid: String?,
        val streams: List<Stream>,
        val post: PostMetadata,
        val eventData: EventData,
        val sliderPosition: Int,
        val hasSlider: Boolean

    )
}
