/*
 * Movement method that maps each touch to the LinkClickableSpan under it and tracks one pressed
 * link across a gesture. On down it stores that span in activeSpan, marks it pressed and selects
 * its text. On up it fires the click only if the same span took the down. Other cases clear the
 * press and selection through clearSelection. One lazily created instance is shared by
 * setClickableText.
 */
package text.links

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkMovementHandler : LinkMovementMethod() {

    private var activeSpan: LinkClickableSpan? = null

    override fun onTouchEvent(tv: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        // Converts view coordinates to layout coordinates by removing padding and adding scroll,
        // e.g. event x 50 with left padding 10 and scrollX 0 gives 40.
        val x = event.x - tv.totalPaddingLeft + tv.scrollX
        val y = (event.y - tv.totalPaddingTop + tv.scrollY).toInt()

        val layout = tv.layout
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x)

        // A zero-length range returns the spans that cover the offset; only the first one found is
        // used.
        val link: LinkClickableSpan? = spannable.getSpans(offset, offset, LinkClickableSpan::class.java)
            .getOrNull(0)
        // Touches outside any link drop the press and return false, so the TextView handles them
        // itself.
        if (link == null) {
            clearSelection(spannable)
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activeSpan = link
                link.pressed = true

                Selection.setSelection(
                    spannable,
                    spannable.getSpanStart(link),
                    spannable.getSpanEnd(link)
                )
            }
            MotionEvent.ACTION_UP -> {
                if (link == activeSpan) {
                    // LinkMovementMethod looks up the span at the same point again and calls its
                    // onClick.
                    super.onTouchEvent(tv, spannable, event)
                }
                clearSelection(spannable)
            }
            MotionEvent.ACTION_MOVE -> {
                if (link != activeSpan) {
                    // Drag finger out of link span
                    clearSelection(spannable)
                }
            }
            else -> {
                clearSelection(spannable)
            }
        }
        return true
    }

    /**
     * Does nothing when no span is active, so repeated calls have no further effect.
     */
    fun clearSelection(spannable: Spannable) {
        activeSpan?.let {
            activeSpan = null
            it.pressed = false
            Selection.removeSelection(spannable)
        }
    }

    companion object {
        /**
         * Created on first access and then reused for every view that setClickableText configures.
         */
        internal val instance: LinkMovementHandler by lazy {
            LinkMovementHandler()
        }
    }
}
