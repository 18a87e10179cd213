// Stand-in for the maker's view DSL (not available): a list row's frame. Only the members the app
// calls.
package slablayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ItemView(context: Context) : FrameLayout(context) {
    /** The context the row's views are built in. */
    val ctx: Context get() = context

    /** Puts [view] in this row. */
    fun attach(view: View) = addView(view)

    /** The same as [layoutParams]. */
    fun createLayoutParams(width: Int, height: Int): LayoutParams = layoutParams(width, height)

    /** Puts [view] in this row (taking it out of an earlier row) and has [listener] answer its clicks. */
    fun addClickListener(listener: View.OnClickListener, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view)
        view.setOnClickListener(listener)
    }

    /** The layout params of a child of this row. */
    fun layoutParams(width: Int, height: Int): LayoutParams = LayoutParams(width, height)
}
