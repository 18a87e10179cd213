// Stand-in for the maker's view DSL (not available): shorthands for constraints. Only the members
// the app calls.
package helpers

import constraints.ConstraintSet

object ConstraintHelpers {
    /** The [from] side of the constrained view joined to the parent's [to] side, [margin] apart. */
    @JvmStatic
    fun toParent(from: ConstraintSet.Side, to: ConstraintSet.Side, view: ConstraintSet.ViewConstraints, margin: Int) =
        ConstraintSet.Connection(view.view, from, to, 0, margin) // id 0: the parent
}
