// Stand-in for the DivKit renderer (not rebuilt): the wrapper of a div view that hands out the view.
package divcore

import android.view.View

/** Wraps the view that shows a div layout. */
class DivViewWrapper(private val view: View) {
    fun getView(): View = view
}
