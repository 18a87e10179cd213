// Stand-ins for shrunk DivKit classes (not available): only the members the app calls, doing the plain work.
package ta

import android.view.View
import qa.m_2
import ub.K0_2

/** Applies resolved accessibility styles to a view: a text style becomes its description. */
object b_2 {
    @JvmStatic
    fun a(view: View, style: Any?, audioStyle: Any?) {
        if (style is CharSequence) view.contentDescription = style
    }
}

/** Binds a div to a view in a binding context. */
fun interface DivViewBinder {
    fun bindView(view: View, div: K0_2, context: m_2)
}

/** Holder of the binder (`c`). */
open class P_2(@JvmField val c: DivViewBinder)
