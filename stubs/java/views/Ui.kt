// Stand-in for the maker's view DSL (not available): a list row's ui part (its context and the
// view it builds) and the click helper. Only the members the app calls.
package views

import android.content.Context
import android.view.View

interface Ui {
    val ctx: Context

    /** Builds the row's view in [ui]. */
    fun createView(ui: dsl.SlabContext): View
}

object ViewClicks {
    /** [action] answers [view]'s clicks, in the coroutine scope of its lifecycle owner. */
    @JvmStatic
    fun onClick(action: suspend () -> Unit, view: View) = view.onClick(action)
}
