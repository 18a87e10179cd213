// Stand-in for the maker's view DSL (not available): a screen part whose views sit in one
// ConstraintLayout, placed by the subclass's constraints, with its style. Only the members the app
// calls.
package constraints

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet as AndroidConstraintSet

/** The root layout, as its style is applied. */
typealias BackgroundScope = ConstraintLayout

/**
 * Views given to [addToRoot] go into the root layout; on the first read of [root] the subclass's
 * style and constraints are applied to it.
 */
abstract class BaseUi(activity: Activity) {
    val ctx: Context = activity
    private val layout = ConstraintLayout(activity)
    private var built = false

    fun addToRoot(view: View) = layout.addView(view)

    val root: ConstraintLayout
        get() {
            if (!built) {
                built = true
                layout.applyStyle()
                ConstraintSet().apply { applyConstraints() }.applyTo(layout)
            }
            return layout
        }

    abstract fun ConstraintSet.applyConstraints()

    fun setupConstraints(set: ConstraintSet) = set.applyConstraints()

    abstract fun BackgroundScope.applyStyle()
}

/**
 * Builds the constraints of the root layout's children: in [constrain]'s block a size of 0 is the
 * match-constraints size, and [constraints] joins the view's sides to the parent or other views.
 */
class ConstraintSet {
    private val constraintSet = AndroidConstraintSet()

    enum class Side(val value: Int) {
        TOP(AndroidConstraintSet.TOP),
        BOTTOM(AndroidConstraintSet.BOTTOM),
        START(AndroidConstraintSet.START),
        END(AndroidConstraintSet.END),
    }

    /** The [from] side of [view] joined to the [to] side of the view with [targetId] (0: the parent). */
    class Connection(val view: View, val from: Side, val to: Side, val targetId: Int, val margin: Int)

    /** The view that [constrain]'s block sizes and joins. */
    inner class ViewConstraints(val view: View) {
        var width: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT
        var height: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT

        /** [sides] of this view joined to those of [target]. */
        fun connectTo(sides: Pair<Side, Side>, target: View) =
            Connection(view, sides.first, sides.second, idOf(target), 0)
    }

    fun constrain(block: ViewConstraints.() -> Unit, view: View) {
        val constraints = ViewConstraints(view).apply(block)
        constraintSet.constrainWidth(idOf(view), constraints.width)
        constraintSet.constrainHeight(idOf(view), constraints.height)
    }

    fun constraints(vararg connections: Connection) = connections.forEach {
        constraintSet.connect(idOf(it.view), it.from.value, it.targetId, it.to.value, it.margin)
    }

    fun withMargin(connection: Connection, margin: Int) =
        Connection(connection.view, connection.from, connection.to, connection.targetId, margin)

    fun applyTo(layout: ConstraintLayout) = constraintSet.applyTo(layout)

    private fun idOf(view: View): Int {
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        return view.id
    }
}
