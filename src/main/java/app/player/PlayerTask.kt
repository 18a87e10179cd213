package app.player

import app.feed.paging.FeedViewController

/**
 * Runs when the feed's fragment view resumes; kind selects the work and the type target must have.
 */
internal class PlayerTask(
    private val kind: Int,
    private val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            // The snap helper is attached again for the feed type of the config.
            7 -> {
                val controller = target as FeedViewController
                controller.applyFeedType(controller.feedConfig.feedType)
            }
        }
    }
}
