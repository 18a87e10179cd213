package layoutdsl

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet as AndroidConstraintSet

/**
 * Builds the constraints of a ConstraintLayout's children, e.g.
 * `invoke({ width(0); connect(Side.TOP to Side.BOTTOM of header margin dp(8)) }, view)`;
 * target id 0 is the parent. [applyTo] sets them on the layout.
 */
class ConstraintSet {
    val constraintSet = AndroidConstraintSet()

    enum class Side(val value: Int) {
        LEFT(AndroidConstraintSet.LEFT),
        RIGHT(AndroidConstraintSet.RIGHT),
        TOP(AndroidConstraintSet.TOP),
        BOTTOM(AndroidConstraintSet.BOTTOM),
        BASELINE(AndroidConstraintSet.BASELINE),
        START(AndroidConstraintSet.START),
        END(AndroidConstraintSet.END),
    }

    /** One end of a chain: a side of the view with [id] (0 for the parent). */
    sealed class ChainTarget(val id: Int, val side: Side) {
        class TopOf(id: Int) : ChainTarget(id, Side.TOP)
        class BottomOf(id: Int) : ChainTarget(id, Side.BOTTOM)
    }

    /** The [from] side of a view joined to the [to] side of the view with [targetId]. */
    class Connection(val from: Side, val to: Side, val targetId: Int, val margin: Int = 0)

    /** The constraints of one view, the receiver of the block given to [invoke]. */
    inner class ViewConstraints(val viewId: Int) {
        val constraintSet: AndroidConstraintSet get() = this@ConstraintSet.constraintSet

        fun width(width: Int) = constraintSet.constrainWidth(viewId, width)

        fun height(height: Int) = constraintSet.constrainHeight(viewId, height)

        fun connect(vararg connections: Connection) {
            connections.forEach {
                constraintSet.connect(viewId, it.from.value, it.targetId, it.to.value, it.margin)
            }
        }
    }

    /** The views of a chain, in order. */
    class ChainBuilder {
        internal val views = mutableListOf<View>()

        fun add(view: View) {
            views += view
        }
    }

    infix fun Pair<Side, Side>.of(targetId: Int) = Connection(first, second, targetId)

    infix fun Pair<Side, Side>.of(target: View) = Connection(first, second, idOf(target))

    infix fun Connection.margin(margin: Int) = Connection(from, to, targetId, margin)

    operator fun invoke(block: ViewConstraints.() -> Unit, view: View) {
        ViewConstraints(idOf(view)).block()
    }

    fun verticalChain(
        top: ChainTarget,
        bottom: ChainTarget,
        style: ChainStyle = ChainStyle.SPREAD,
        block: ChainBuilder.() -> Unit,
    ) {
        val ids = ChainBuilder().apply(block).views.map { idOf(it) }.toIntArray()
        constraintSet.createVerticalChain(top.id, top.side.value, bottom.id, bottom.side.value, ids, null, style.value)
    }

    fun applyTo(layout: ConstraintLayout) = constraintSet.applyTo(layout)

    private fun idOf(view: View): Int {
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        return view.id
    }
}
