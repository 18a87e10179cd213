/*
 * Slider page for a video item that leaves playback to a VideoBinder, built in init from the
 * injected registries, the reporter and this holder. bind gives the binder the item's data, post,
 * event data, adapter position, slider flag and ready callback before the base bind runs. onStop
 * pauses a playing video and sets resumeOnStart, onStart consumes that flag to resume, and
 * onRecycle flips mute. For each of these changes, when the binder has a current video, the holder
 * sends an event string and reports the matching UserAction through the binder's tracker.
 */
package app.ui.player

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import slider.VideoSliderItem
import app.core.ListenerHub
import app.events.StringListenerRegistry
import app.events.ValueListenerRegistry
import app.feed.HiddenFeedItemsHolder
import app.histogram.FeedHistogramReporter
import app.mvi.BaseMviViewActions
import feed3.FeedAction
import app.player.observers.PlayerDependencies
import app.player.observers.VideoBinder
import app.post2.UserAction
import androidx.compose.ui.platform.ComposeView

class VideoItemViewHolder(
    parent: ViewGroup,
    videoBinderFactory: PlayerDependencies,
    mviViewActions: BaseMviViewActions<FeedAction>,
    feedViewSelectedVideoObserver: HiddenFeedItemsHolder,
    fragmentViewCallbackDispatcher: ListenerHub,
    feedHistogramReporter: FeedHistogramReporter,
    videoProgressObserver: ValueListenerRegistry,
    videoResetPositionObserver: StringListenerRegistry
) : BaseMviViewHolder<VideoSliderItem>(
    ComposeView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(-1, -1)
    }, mviViewActions
) {
    // Assigned once in init; every lifecycle method reads player, currentVideo and tracker from
    // it.
    val binder: VideoBinder

    override fun onRecycle() {
        val videoPlayer = this.binder.player
        if (videoPlayer != null) {
            // Example: an unmuted player gives wasMuted false, so it becomes muted and sends
            // "muted" with VIDEO_MUTED; a muted player yields "unmuted" and VIDEO_UNMUTED.
            val wasMuted = videoPlayer.isMuted()
            videoPlayer.setMuted(!wasMuted)
            val currentVideo = this.binder.currentVideo
            // Without a current video the mute still flips, but nothing is sent or reported.
            if (currentVideo != null) {
                this.binder.sendVideoEvent(currentVideo, if (!wasMuted) "muted" else "unmuted")
                val actionTracker = this.binder.tracker
                val post = currentVideo.post
                actionTracker.reportVideoAction(
                    post,
                    currentVideo.videoUuid,
                    if (!wasMuted) UserAction.UserActionType.VIDEO_MUTED else UserAction.UserActionType.VIDEO_UNMUTED
                )
            }
        }
    }

    override fun showNavigationButton() {
        super.showNavigationButton()
    }

    init {
        // itemView is the ComposeView created in the superclass call, so the cast holds.
        this.binder = videoBinderFactory.create(
            itemView as ComposeView,
            fragmentViewCallbackDispatcher,
            feedViewSelectedVideoObserver,
            this,
            feedHistogramReporter,
            videoProgressObserver,
            videoResetPositionObserver
        )
    }

    override fun bind(
        item: VideoSliderItem,
        onFullContentReady: (View, String) -> Unit,
        errorHandler: (Exception) -> Unit
    ) {
        val data = item.data
        val post = item.post
        val baseEventData = item.eventData
        val bindingAdapterPosition = this.bindingAdapterPosition
        val bindingAdapter = this.bindingAdapter
        // True only when an attached adapter holds more than one item, for example two or more
        // pages.
        val isSlider = bindingAdapter != null && bindingAdapter.itemCount > 1
        val binder = this.binder
        binder.bind(
            data,
            post,
            baseEventData,
            bindingAdapterPosition,
            isSlider,
            onFullContentReady
        )
        // The binder is bound before the base class bind, which is the reverse of the image
        // holder, where super.bind runs first.
        super.bind(item, onFullContentReady, errorHandler)
    }

    override fun onStart() {
        super.onStart()
        val videoPlayer = this.binder.player
        // Playback resumes only if onStop paused it, which is the only place in this file that
        // sets resumeOnStart to true.
        if (videoPlayer != null && this.binder.resumeOnStart) {
            // Clearing the flag first means a second onStart with no pause in between does not
            // resume again.
            this.binder.resumeOnStart = false
            val currentVideo = this.binder.currentVideo
            if (currentVideo != null) {
                this.binder.sendVideoEvent(currentVideo, "resumed")
                val actionTracker = this.binder.tracker
                val post = currentVideo.post
                actionTracker.reportVideoAction(
                    post,
                    currentVideo.videoUuid,
                    UserAction.UserActionType.VIDEO_RESUMED
                )
            }
            // play runs even when currentVideo is null; only the event and the report need a
            // video.
            videoPlayer.play()
        }
    }

    override fun onStop() {
        super.onStop()
        val videoPlayer = this.binder.player
        // An already paused player leaves resumeOnStart untouched, so a video paused beforehand is
        // not restarted by onStart.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            val binder = this.binder
            binder.resumeOnStart = true
            videoPlayer.pause()
            val currentVideo = binder.currentVideo
            if (currentVideo != null) {
                binder.sendVideoEvent(currentVideo, "paused")
                val actionTracker = binder.tracker
                val post = currentVideo.post
                actionTracker.reportVideoAction(
                    post,
                    currentVideo.videoUuid,
                    UserAction.UserActionType.VIDEO_PAUSED
                )
            }
        }
    }

    override fun unbind() {
        boundItem = null
        // super.unbind is not called here; the item is dropped and the binder is reset.
        this.binder.reset()
    }
}
