// Stand-in for the maker's view DSL (not available): a slab, a piece of screen that builds its
// view once, in the context of an activity. Only the members the app calls.
package slab

import android.app.Activity
import android.content.Context
import android.view.View

typealias SlabContext = dsl.SlabContext

abstract class ActivityScopeSlab(val activity: Activity) : dsl.SlabContext {

    override val ctx: Context get() = activity

    /** Builds the slab's view. */
    abstract fun dsl.SlabContext.createView(): View

    /** The slab's view, built on first use. */
    val view: View by lazy { createView() }
}
