/*
 * One Function1 class whose branch field, fixed at construction, picks among several bodies, each
 * reading its inputs from first and second.
 */
package app.debug.ui

import kotlin.jvm.internal.Lambda
import motion.EnterSpec
import motion.ExitSpec
import motion.VisibilityPhase
import slots.Slot
import slots.SlotHost
import slots.SlotView
import text.TextBinder
import widget.ContentTextView

// Several small functions sharing one class; [branch] selects which one runs.
class MultiBranchLambda(
  val first: Any?,
  val branch: Int,
  val second: Any?) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    return when (branch) {
      // Casts the argument to an index, reads that element of the list in second, and returns
      // null.
      0 -> {
        val index = (value as Number).toInt()
        val items = second as List<*>
        items[index]
        first as NullResultLambda
        null
      }
      1 -> {
        // Chooses the alpha for a visibility phase; when an entering or exiting spec has no fade,
        // it falls back to 1f.
        when (value as VisibilityPhase) {
          VisibilityPhase.ENTERING -> (first as EnterSpec).data.fade?.alpha ?: 1f
          VisibilityPhase.VISIBLE -> 1f
          VisibilityPhase.EXITING -> (second as ExitSpec).data.fade?.alpha ?: 1f
        }
      }
      2 -> {
        // Attaches the slot view's content for the slot to the host, then sets the host's pending
        // content to null.
        val slotView = value as SlotView
        val host = first as SlotHost
        host.attach(slotView.contentFor(second as Slot))
        host.pendingContent = null
        Unit
      }
      else -> {
        // Every branch number other than 0, 1 and 2 ends up here, setting text selectability on
        // the view in second.
        val isSelectable = value as Boolean
        first as TextBinder
        (second as ContentTextView).setTextIsSelectable(isSelectable)
        Unit
      }
    }
  }
}
