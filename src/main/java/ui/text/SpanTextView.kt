/*
 * A TextView that exposes each entry of items to accessibility services as a virtual view and
 * builds its content description from the text. The private ExploreByTouchHelper gets hover, key
 * and focus events before the base view. It hit-tests and describes items by their index, and a
 * click runs the item's actions through the div action binder. Each setText recomputes the
 * description from the spans list unless an explicit description was set.
 */
package ui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityEventCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import app.text.spans.TextSpanItem
import div.DivTextRenderer

/**
 * TextView variant that provides content description for spans.
 */
open class SpanTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseTextView(context, attrs, defStyleAttr) {

    /**
     * The index of each entry is its virtual view id; its rectangle is relative to the text area,
     * and padding is added when the node is filled in.
     */
    @JvmField
    val items = ArrayList<TextSpanItem>()

    /**
     * Used only to find span start positions for the derived description.
     */
    @JvmField
    val spans = ArrayList<TextSpanItem>()

    private val touchHelper = TextSpanAccessHelper()
    /**
     * Last explicitly set description; null means the description is derived from the text.
     */
    private var description: String? = null

    init {
        ViewCompat.setAccessibilityDelegate(this, touchHelper)
        accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
    }

    final override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        return if (touchHelper.dispatchHoverEvent(event)) {
            true
        } else super.dispatchHoverEvent(event)
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (touchHelper.dispatchKeyEvent(event)) {
            true
        } else super.dispatchKeyEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Every item is invalidated on each draw so the helper asks again for node bounds and
        // text.
        for ((index, _) in items.withIndex()) {
            touchHelper.invalidateVirtualView(index, AccessibilityEventCompat.CONTENT_CHANGE_TYPE_UNDEFINED)
        }
    }

    final override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        touchHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    private fun refreshContentDescription() {
        // An explicitly set description wins; otherwise the text without the character at each span start is used.
        val contentDescription = description ?: when {
            // When there are no spans or the text is empty, the description becomes null.
            !spans.isNullOrEmpty() && text.isNotEmpty() -> {
                val text = text as? SpannableString
                if (text != null) {
                    // Starts are sorted ascending so the copy below moves forward through the
                    // text. Example: "a*b*c" with starts 1 and 3 appends "a", then "b" from 2 to
                    // 3, then "c" from 4, giving "abc".
                    val spanStarts = spans.map { span -> text.getSpanStart(span) }.sortedWith(
                        SpanStartComparator)
                    val builder = StringBuilder()
                    var position = 0
                    for (start in spanStarts) {
                        builder.append(text.subSequence(position, start))
                        position = start + 1
                    }
                    builder.append(text.subSequence(position, text.length))
                    builder.toString() ?: this.text.toString()
                } else {
                    // Text that is not a SpannableString is used as it is.
                    this.text.toString()
                }
            }
            else -> null
        }
        // The base setter is called directly so the derived value is not stored as an explicit
        // description.
        super.setContentDescription(contentDescription)
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        // Setting null clears the override, so the next setText derives the description again.
        this.description = contentDescription?.toString()
        super.setContentDescription(contentDescription)
    }

    final override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        refreshContentDescription()
    }

    private object SpanStartComparator : Comparator<Int> {
        override fun compare(a: Int, b: Int): Int {
            return compareValues(a, b)
        }
    }

    private inner class TextSpanAccessHelper : ExploreByTouchHelper(this@SpanTextView) {
        private fun getItemAt(index: Int): TextSpanItem? {
            // Rejects HOST_ID and any index outside items.
            return if (index != HOST_ID && items.size != 0 && index < items.size && index >= 0) {
                items[index]
            } else null
        }

        /**
         * Edges count as inside, and when rectangles overlap the lowest index wins.
         */
        override fun getVirtualViewAt(x: Float, y: Float): Int {
            for ((index, item) in items.withIndex()) {
                if (item.top <= y && item.bottom >= y && item.left <= x && item.right >= x) {
                    return index
                }
            }
            return HOST_ID
        }

        override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
            for ((index, _) in items.withIndex()) {
                virtualViewIds.add(index)
            }
        }

        override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
            val item = getItemAt(virtualViewId)
            if (item != null) {
                val bindable = item.action
                if (bindable != null && action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                    // The owner must be a DivTextRenderer.Binding; any other owner type makes this
                    // cast throw ClassCastException.
                    val binding = bindable.owner as DivTextRenderer.Binding
                    binding.divView.div2Component.actionBinder.handleActions(
                        binding.data, binding.path, bindable.actions
                    )
                    return true
                }
            }
            return false
        }

        override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
            getItemAt(virtualViewId)?.let { item ->
                node.contentDescription = item.contentDescription
                val packageName = context.packageName
                node.setPackageName(packageName)
                // Item coordinates are shifted by the padding into view coordinates; for example
                // left 10 with paddingLeft 8 gives 18.
                val contentRect = Rect(
                    item.left.toInt() + paddingLeft,
                    item.top.toInt() + paddingTop,
                    item.right.toInt() + paddingLeft,
                    item.bottom.toInt() + paddingTop
                )
                node.text = item.text
                // Only items with an action are clickable, which matches the click handling in
                // onPerformActionForVirtualView.
                if (item.action == null) {
                    node.isClickable = false
                } else {
                    node.isClickable = true
                    node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK)
                }
                node.setBoundsInParent(contentRect)
            }
        }
    }
}
