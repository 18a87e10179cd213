package resume

import feed3.FeedPresenter2

/**
 * The resume listener a feed model registers with the application's activity callbacks.
 */
class ActivityResume(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val presenter = target as FeedPresenter2
                // A resumed activity starts the loaders if they have not started yet.
                presenter.feedLoadersHandler.onWindowActive()
            }
        }
    }
}
