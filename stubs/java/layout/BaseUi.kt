// Stand-in for the maker's view DSL (not available): a screen part whose views sit in one frame,
// placed by constraints to the frame's edges, and the binding of a slot view. Only the members the
// app calls.
package layout

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import views.AnimationTarget

/** The view a background is applied to. */
typealias BackgroundScope = View

/** The plain styled view, built from a context alone. */
typealias StyledView = SlotView

/**
 * Views added with [addView] go into one frame; on the first read of [root] the subclass's
 * constraints place them and its background is applied.
 */
abstract class BaseUi(activity: Activity) : AnimationTarget, dsl.SlabContext, dsl.ViewAttachable {
    val context: Context = activity
    override val ctx: Context get() = context
    private val frame = FrameLayout(activity)
    private var built = false

    val root: ViewGroup
        get() {
            if (!built) {
                built = true
                ConstraintSet().applyConstraints()
                frame.applyBackground()
            }
            return frame
        }

    fun addView(view: View) = frame.addView(view)

    override fun attach(view: View) = addView(view)

    abstract fun ConstraintSet.applyConstraints()

    abstract fun BackgroundScope.applyBackground()
}

/**
 * Places views in their frame: a size of 0 between two attached opposite edges fills that
 * direction, any other size keeps it; a view attached to both opposite edges is centred between
 * them, to one edge it sits at that edge.
 */
class ConstraintSet {
    enum class Side { TOP, BOTTOM, START, END }

    class Attachment internal constructor(val view: View, val sides: Pair<Side, Side>, val margin: Int)

    inner class ViewConstraints internal constructor(val view: View) {
        internal var width = ViewGroup.LayoutParams.WRAP_CONTENT
        internal var height = ViewGroup.LayoutParams.WRAP_CONTENT

        fun width(value: Int) { width = value }

        fun height(value: Int) { height = value }

        fun attach(sides: Pair<Side, Side>, margin: Int) = Attachment(view, sides, margin)
    }

    private val attachments = HashMap<View, MutableList<Attachment>>()

    fun connect(vararg items: Attachment) {
        items.forEach { attachments.getOrPut(it.view) { ArrayList() }.add(it) }
    }

    operator fun invoke(block: ViewConstraints.() -> Unit, view: View) {
        val constraints = ViewConstraints(view).apply(block)
        val sides = attachments[view].orEmpty().associateBy { it.sides.first }
        val horizontal = Side.START in sides && Side.END in sides
        val vertical = Side.TOP in sides && Side.BOTTOM in sides
        val width = if (constraints.width == 0 && horizontal) ViewGroup.LayoutParams.MATCH_PARENT else constraints.width
        val height = if (constraints.height == 0 && vertical) ViewGroup.LayoutParams.MATCH_PARENT else constraints.height
        var gravity = when {
            horizontal -> Gravity.CENTER_HORIZONTAL
            Side.END in sides -> Gravity.END
            else -> Gravity.START
        }
        gravity = gravity or when {
            vertical -> Gravity.CENTER_VERTICAL
            Side.BOTTOM in sides -> Gravity.BOTTOM
            else -> Gravity.TOP
        }
        view.layoutParams = FrameLayout.LayoutParams(width, height, gravity).apply {
            marginStart = sides[Side.START]?.margin ?: 0
            marginEnd = sides[Side.END]?.margin ?: 0
            topMargin = sides[Side.TOP]?.margin ?: 0
            bottomMargin = sides[Side.BOTTOM]?.margin ?: 0
        }
    }
}

/** A frame that shows one slab's view at a time. */
open class SlotView(context: Context) : FrameLayout(context)

/** The binding of a screen's slot view: [show] puts a view in place of the one shown. */
class BouncerViewBinding(val root: View) {
    fun show(view: View) {
        val slot = root as ViewGroup
        if (slot.childCount == 1 && slot.getChildAt(0) === view) return
        slot.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        slot.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
