/*
 * Reports that a view was drawn to one of two trackers chosen by kind: 0 uses a lifecycle
 * reporter, and any other value uses a search view controller's tracker. A receiver of the wrong
 * type fails its cast.
 */
package feed.delegate

import android.view.View
import app.metrics.MviLifecycleReporter as DrawEventsTracker
import app.business.search.SearchViewController

internal class ReportDrawnFunction(
    private val receiver: Any,
    private val kind: Int,
) : (View, String) -> Unit {

    override fun invoke(feedScreen: View, obj: String) {
        when (kind) {
            0 -> (receiver as DrawEventsTracker).reportFullContentDrawnIfNeeded(feedScreen, obj)
            else -> (receiver as SearchViewController).mviDrawEventsTracker.onComponentDrawn(feedScreen, obj)
        }
    }
}
