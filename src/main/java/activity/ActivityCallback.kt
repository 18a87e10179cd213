package activity

import feed3.FeedPresenter2

/**
 * The start listener a feed model registers with the application's activity callbacks; it runs
 * on every start of the main activity while the model lives.
 */
class ActivityCallback(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val presenter = target as FeedPresenter2
                // Feeds configured to update on a warm start load again from the top.
                if (presenter.feedConfig.shouldUpdateOnWarmStartOnTimeOut) {
                    presenter.feedLoadersHandler.reload()
                }
            }
        }
    }
}
