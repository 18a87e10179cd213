/*
 * Function reference taking a view and an item id, whose target depends on variant. Variants 0 and
 * 1 report full content drawn to a tracker receiver, and any other value reports a component draw
 * through a search view controller's tracker.
 */
package feed

import android.view.View
import app.metrics.MviLifecycleReporter as DrawEventsTracker
import app.business.search.SearchViewController
import kotlin.jvm.internal.FunctionReferenceImpl

class ReportDrawnFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val variant: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<View, String, Any?> {

    /**
     * The receiver must match the type the variant expects, or the cast throws a
     * ClassCastException.
     */
    override fun invoke(view: View, itemId: String) {
        when (variant) {
            0 -> (receiver as DrawEventsTracker).reportFullContentDrawnIfNeeded(view, itemId)
            1 -> (receiver as DrawEventsTracker).reportFullContentDrawnIfNeeded(view, itemId)
            else -> {
                val vc = receiver as SearchViewController
                vc.mviDrawEventsTracker.onComponentDrawn(view, itemId)
            }
        }
    }
}
