// Stand-in for the maker's view DSL (not available): a screen part that builds its root view once,
// in the context of an activity, and the DSL's names for the slab context, attaching builders and
// animation targets. Only the members the app calls.
package viewdsl

import android.app.Activity
import android.content.Context
import android.view.View

typealias SlabContext = dsl.SlabContext

typealias ViewAttachable = dsl.ViewAttachable

/** A screen part that the DSL animates, with its root view's type. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias AnimationTarget<V> = views.AnimationTarget

abstract class ViewHost<V : View>(val activity: Activity) : dsl.SlabContext, views.AnimationTarget {

    override val ctx: Context get() = activity

    /** Builds the root view. */
    abstract fun dsl.SlabContext.layout(): V

    /** The root view, built on first use. */
    val root: V by lazy { layout() }
}
