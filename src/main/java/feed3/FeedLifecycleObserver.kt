/*
 * Links the feed to the host lifecycle: resume and pause both request a post-layout update, with
 * pause passing withOverride = true, and stop marks the histogram reporter COMPLETE.
 */
package feed3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.histogram.FeedHistogramReporter

class FeedLifecycleObserver(
    private val controller: FeedViewController
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        controller.updateWhenLaidOut()
    }

    override fun onPause(owner: LifecycleOwner) {
        controller.updateWhenLaidOut(withOverride = true)
    }

    override fun onStop(owner: LifecycleOwner) {
        controller.feedHistogramReporter.state = FeedHistogramReporter.State.COMPLETE
    }
}
