// Stand-ins for shrunk DivKit classes (DivKit, the maker's renderer, is not rebuilt): only the members the app calls.
package T9

import app.data.repository.d_2
import ub.z_2

/** The face of a view that shows a div, as action handlers see it. */
interface y_2

/** Handles a div's actions; this plain handler handles none of them itself. */
open class h_2 {
    open fun handleAction(action: z_2, view: y_2, resolver: d_2): Boolean = false
}

/** The configuration that div views are built with. */
open class i_2
