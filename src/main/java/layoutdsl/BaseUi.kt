// Stand-in for the maker's view DSL (not available): a screen part whose views sit in one
// ConstraintLayout, placed by the subclass's constraints. Only the members the app calls.
package layoutdsl

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The root layout, as its style is applied. */
typealias BackgroundScope = ConstraintLayout

/**
 * Views given to [add] go into the root layout; on the first read of [root] the subclass's style
 * and constraints are applied to it.
 */
abstract class BaseUi(context: Context) : slab.RootUi<ConstraintLayout> {
    val ctx: Context = context
    private val layout = ConstraintLayout(context)
    private var built = false

    fun add(view: View) = layout.addView(view)

    override val root: ConstraintLayout
        get() {
            if (!built) {
                built = true
                layout.applyStyle()
                ConstraintSet().apply { applyConstraints() }.applyTo(layout)
            }
            return layout
        }

    abstract fun BackgroundScope.applyStyle()

    abstract fun ConstraintSet.applyConstraints()
}
