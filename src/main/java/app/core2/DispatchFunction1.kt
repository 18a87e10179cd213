/*
 * Each classId runs a different single-argument action on the captured value: recording an
 * experiments string in a map, forwarding a permission result, comparing a log id's data tag to a
 * text value, scaling a canvas, or setting a text view hint. If the captured value or the argument
 * has the wrong type for the chosen classId, a ClassCastException is thrown.
 */
package app.core2

import animation.FloatProvider
import app.chooser.permission.PermissionResultListener as PermissionChooser
import app.resources.TextValue
import graphics.GraphicsCanvas
import kotlin.jvm.internal.Lambda
import logging.CompositeLogId
import permissions.PermissionSource
import android.widget.TextView as HintTextView

// One function object for several callbacks: classId picks the behaviour, captured is the value it works on.
class DispatchFunction1(
    @JvmField val classId: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Side-effect branches return Unit; only branch 2 returns a value, a Boolean that can
        // serve as a predicate.
        return when (classId) {
            0 -> {
                val value = obj as String
                (captured as LinkedHashMap<String, String>).put("-experiments", value)
                Unit
            }
            1 -> {
                val result = obj as PermissionSource
                (captured as PermissionChooser).onPermissionResult(result)
                Unit
            }
            2 -> {
                val compositeLogId = obj as CompositeLogId
                compositeLogId.dataTag == (captured as TextValue).value
            }
            3 -> {
                val scope = obj as GraphicsCanvas
                val bgColorProvider = captured as FloatProvider
                val factor = (bgColorProvider.get() as Number).toFloat()
                val measuredWidth = scope.measureWidth(factor)
                val measuredHeight = scope.measureHeight(factor)
                // The scale is width over height at the same factor, e.g. 300 by 150 gives 2.0; a
                // zero height falls back to 1.0 instead of dividing by zero.
                scope.setScale(if (measuredHeight == 0.0f) 1.0f else measuredWidth / measuredHeight)
                scope.setRenderMode(GraphicsCanvas.DEFAULT_MODE)
                Unit
            }
            else -> {
                val hint = obj as String
                (captured as HintTextView).setHint(hint)
                Unit
            }
        }
    }
}
