// Stand-in for the maker's view DSL (not available): a view that shows a slab, a piece of screen
// with its own view, in a root view group. Only the members the app calls.
package slab

import android.view.View
import android.view.ViewGroup

/** A piece of screen with its view. */
interface Slab {
    val view: View
}

/** The slab that a sloth view shows. */
typealias SlothViewDelegate = Slab

/** Shows [slab]'s view in a root of type [R]. */
abstract class BaseSlothView<R : ViewGroup> {

    abstract val slab: Slab

    /** Puts the slab's view into [root] and returns the root. */
    fun attach(root: R): R = root.apply { addView(slab.view) }
}
