/*
 * Function reference that forwards a view and a component name to the full-content-drawn report of
 * the receiver tracker.
 */
package feed

import android.view.View
import app.metrics.MviLifecycleReporter as DrawEventsTracker
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("UNCHECKED_CAST")
class ReportDrawnReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<View, String, Any?> {

    /**
     * A receiver that is not a DrawEventsTracker makes this cast throw a ClassCastException.
     */
    override fun invoke(view: View, componentName: String) {
        (receiver as DrawEventsTracker).reportFullContentDrawnIfNeeded(view, componentName)
    }
}
