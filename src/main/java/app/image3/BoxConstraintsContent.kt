/*
 * Adapts a box-with-constraints callback: it reads the constraints from its receiver, turns them
 * into an optional Constraints, and passes the receiver, the Constraints, the composer and
 * repacked flags on to the wrapped content.
 */
package app.image3

import app.image3.size.Constraints
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer

class BoxConstraintsContent(val content: C0.a_2) : Function3<d0.k_2, Composer, Int, Unit> {

    override fun invoke(BoxWithConstraints: d0.k_2, composable: Composer, changed: Int) {
        var i = changed
        if ((i and 6) == 0) {
            i = i or (if (composable.J(BoxWithConstraints)) 4 else 2)
        }
        // Mask 19 tests bits 0, 1 and 4; a result of 18 means bits 1 and 4 are set and bit 0 is
        // clear.
        if ((i and 19) == 18 && composable.h()) {
            composable.B()
        } else {
            val jA = BoxWithConstraints.a()
            // Each side is either a fixed dimension taken from the box constraints or left unset.
            val constraints = if (A1.b_2.l(jA)) null else Constraints(
                    if (A1.b_2.e(jA)) Constraints.Dimension.Dp(A1.b_2.i(jA)) else Constraints.Dimension.Unset,
                    if (A1.b_2.d(jA)) Constraints.Dimension.Dp(A1.b_2.h(jA)) else Constraints.Dimension.Unset
            )
            // The receiver's group stays in bits 1-3, the constraints group at bits 4-6 is left
            // zero so the content computes it itself, and 384 sets bits 7-8.
            val i2 = (i and 14) or 384
            this.content.invoke(BoxWithConstraints, constraints, composable, i2)
        }
    }
}
