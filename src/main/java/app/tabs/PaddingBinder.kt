/*
 * Applies an EdgeInsets model as relative padding on a TabTitlesView each time it is invoked. The
 * argument is ignored, so it can serve as a callback for any change. Each inset is evaluated
 * through the resolver and converted from dp to pixels with the display metrics before
 * setPaddingRelative is called.
 */
package app.tabs

import android.util.DisplayMetrics
import app.data.repository.ExpressionResolver
import divs.dpToPx
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import model.EdgeInsets
import widget.TabTitlesView

internal class PaddingBinder(
        private val paddings: EdgeInsets,
        private val view: TabTitlesView,
        private val resolver: ExpressionResolver,
        private val metrics: DisplayMetrics
) : Function1<Any?, Unit>, Lambda<Unit>(1) {

    override fun invoke(o: Any?) {
        // Left/right are used only when neither start nor end is set
        val (left, top, right, bottom) = if (paddings.start == null && paddings.end == null) {
            listOf(
                    paddings.left.evaluate(resolver).dpToPx(metrics),
                    paddings.top.evaluate(resolver).dpToPx(metrics),
                    paddings.right.evaluate(resolver).dpToPx(metrics),
                    paddings.bottom.evaluate(resolver).dpToPx(metrics)
            )
        } else {
            // In this case start and end fill the relative start and end slots, and left and right
            // are ignored.
            listOf(
                    paddings.start?.evaluate(resolver).dpToPx(metrics),
                    paddings.top.evaluate(resolver).dpToPx(metrics),
                    paddings.end?.evaluate(resolver).dpToPx(metrics),
                    paddings.bottom.evaluate(resolver).dpToPx(metrics)
            )
        }
        with(view) {
            setPaddingRelative(left, top, right, bottom)
        }
    }
}
