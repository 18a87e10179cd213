package app.player.observers

import app.feed.IdleStateObserver
import app.metrica.MetricaReporter
import app.post2.FeedSource
import app.tracker.useractions.PostActionsReporter
import feed2.ImageBindingErrorReporter
import kotlinx.coroutines.CoroutineDispatcher
import ui.listplayer.ListVideoPlayerManager

/**
 * Groups the collaborators a video binder needs, so they are passed as one object.
 */
class PlayerDependencies(
    val playerManager: ListVideoPlayerManager,
    val idleStateObserver: IdleStateObserver,
    val tracker: PostActionsReporter,
    val reporter: MetricaReporter,
    val mainDispatcher: CoroutineDispatcher,
    val feedErrorReporter: ImageBindingErrorReporter,
    val filter: FeedSource,
)
