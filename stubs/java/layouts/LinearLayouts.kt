// Stand-in for the maker's view DSL (not available): the linear layout builder of a slab. Only the
// members the app calls.
package layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import dsl.SlabContext
import dsl.ViewAttachable

/** A LinearLayout whose children are added and set up by [addView]. */
class LinearLayoutBuilder(context: Context) : LinearLayout(context), SlabContext, ViewAttachable {
    override val ctx: Context get() = context

    override fun attach(view: View) = addView(view)

    /** Layout params of this layout for a child of the given size. */
    fun generateLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams = LayoutParams(width, height)

    /** Adds [view], then runs [init] on it. */
    fun <V : View> addView(view: V, init: V.() -> Unit): V {
        addView(view)
        view.init()
        return view
    }

    /** Adds [view] with this layout's default params, set up by [init]. */
    fun <V : View> addChild(init: LayoutParams.() -> Unit, view: V): V {
        addView(view, generateDefaultLayoutParams().apply(init))
        return view
    }
}

/** Builds a LinearLayout in this context; it is attached where the context collects views. */
fun SlabContext.linearLayout(init: LinearLayoutBuilder.() -> Unit): LinearLayout {
    val layout = LinearLayoutBuilder(ctx)
    if (this is ViewAttachable) attach(layout)
    layout.init()
    return layout
}
