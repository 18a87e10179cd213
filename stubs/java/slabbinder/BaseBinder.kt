// Stand-in for the maker's view DSL (not available): a binder of one list row's data (D) to its
// view binding, whose root view (R) the list holds as a V. Only the members the app calls.
package slabbinder

import android.view.View
import android.view.ViewGroup
import slab.RootUi

/** What a bind runs in. */
open class BindingContext

abstract class BaseBinder<D, V : View, R : V> {
    /** The layout params of the row's [view] in its list. */
    abstract fun createLayoutParams(view: V): ViewGroup.LayoutParams

    abstract fun getBinding(): RootUi<*>

    abstract fun bind(state: D, bindingContext: BindingContext)

    /** The row's view with its list layout params, with [state] bound to it. */
    fun bindView(state: D): View {
        @Suppress("UNCHECKED_CAST")
        val view = getBinding().root as V
        view.layoutParams = createLayoutParams(view)
        bind(state, BindingContext())
        return view
    }
}
