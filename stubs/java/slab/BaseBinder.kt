// Stand-in for the maker's view DSL (not available): a binder of one item's data to the views of
// its ui part. Only the members the app calls.
package slab

import android.view.View
import android.view.ViewGroup

/** A ui part and its root view. */
interface RootUi<R : View> {
    val root: R
}

/** What a bind runs in. */
open class BindingContext

abstract class BaseBinder<R : View, U : RootUi<R>, D> {
    abstract val ui: U

    /** The layout params of the root view in its list. */
    abstract fun buildLayoutParams(binder: R): ViewGroup.LayoutParams

    abstract fun bind(binder: D, bindingContext: BindingContext)

    /** The root view with its list layout params, before any data is bound (a list row's view). */
    fun createView(): R = ui.root.also { it.layoutParams = buildLayoutParams(it) }

    /** Binds [data] in a new binding context (a list row's bind). */
    fun bind(data: D) = bind(data, BindingContext())

    /** Binds [data] to the ui and hands back its root view with its list layout params. */
    fun bindView(data: D, bindingContext: BindingContext = BindingContext()): R {
        val view = ui.root
        view.layoutParams = buildLayoutParams(view)
        bind(data, bindingContext)
        return view
    }
}
