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

/** The configuration that div views are built with: image loader, action handler, preloader, logger, extension
 * handlers, custom view adapter, typefaces, three parts in their default form and the experiment flags. */
open class i_2(
    val imageLoader: fa.b_2,
    val actionHandler: h_2,
    val preloader: lb.b_2,
    val logger: m_2,
    val extensionHandlers: List<Any>,
    val customViewAdapter: CustomContainerViewAdapter,
    val typefaceProviders: Map<String, Any>,
    val viewPoolProfiler: Xa.j_2,
    val viewPreCreationProfile: ca.c_2,
    val viewPreCreationProfileRepository: ca.a_2,
    vararg val flags: Boolean,
)

/** Logs what happens in a div (taps, long taps, menus, input, states, downloads); `b` logs nothing. */
open class m_2 {
    companion object {
        @JvmField
        val b = m_2()
    }
}

/** Builds the views of a div's custom containers. */
interface CustomContainerViewAdapter
