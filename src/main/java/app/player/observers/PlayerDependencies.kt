/*
 * Holds the player, idle, tracking, metrics, error-reporting, feed-source and dispatcher objects
 * once, and joins them with per-row views and listeners to build a VideoBinder. create passes
 * everything by position, with row values and shared values mixed together, so the argument order
 * must match VideoBinder's constructor exactly.
 */
package app.player.observers

import androidx.compose.ui.platform.ComposeView
import app.core.ListenerHub
import app.events.StringListenerRegistry
import app.events.ValueListenerRegistry
import app.feed.HiddenFeedItemsHolder
import app.feed.IdleStateObserver
import app.histogram.FeedHistogramReporter
import app.metrica.MetricaReporter
import app.post2.FeedSource
import app.tracker.useractions.PostActionsReporter
import app.ui.player.VideoItemViewHolder
import feed2.ImageBindingErrorReporter
import kotlinx.coroutines.CoroutineDispatcher
import ui.listplayer.ListVideoPlayerManager

/**
 * Every binder built by one instance gets these same seven objects.
 */
class PlayerDependencies(
    val playerManager: ListVideoPlayerManager,
    val idleStateObserver: IdleStateObserver,
    val tracker: PostActionsReporter,
    val reporter: MetricaReporter,
    val mainDispatcher: CoroutineDispatcher,
    val feedErrorReporter: ImageBindingErrorReporter,
    val filter: FeedSource,
) {

    /** Makes the binder of one video row; the collaborators above are shared by all rows. */
    fun create(
        videoContainer: ComposeView,
        fragmentViewCallbackDispatcher: ListenerHub,
        feedViewSelectedVideoObserver: HiddenFeedItemsHolder,
        videoViewClickListener: VideoItemViewHolder,
        feedHistogramReporter: FeedHistogramReporter,
        videoProgressObserver: ValueListenerRegistry,
        videoResetPositionObserver: StringListenerRegistry,
    ): VideoBinder = VideoBinder(
        videoContainer,
        feedHistogramReporter,
        videoViewClickListener,
        videoProgressObserver,
        videoResetPositionObserver,
        playerManager,
        idleStateObserver,
        tracker,
        reporter,
        feedErrorReporter,
        filter,
        mainDispatcher,
        fragmentViewCallbackDispatcher,
        feedViewSelectedVideoObserver,
    )
}
