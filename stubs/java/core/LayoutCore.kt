// Stand-in for the maker's layout DSL (not available): what a bind runs in, and the ids of the
// layout's named views. Only the members that the app calls.
package core

import android.view.View

interface BindingContext

/** Gives each view id string of a layout one generated view id, the same one each time. */
class ViewIdProvider {
    private val ids = HashMap<String, Int>()

    fun getViewId(id: String): Int = ids.getOrPut(id) { View.generateViewId() }
}
