// Stand-in for the maker's view DSL (not available): a binder of one list row's data (D) to its
// view binding, whose root view (R) the list holds as a V. It is the slab package's row binder
// ([slab.BaseBinder]), so a list's chunks build these rows too. Only the members the app calls.
package slabbinder

import android.view.View
import android.view.ViewGroup
import slab.RootUi

/** What a bind runs in. */
open class BindingContext

abstract class BaseBinder<D, V : View, R : V> : slab.BaseBinder<V, RootUi<V>, D>() {
    /** The layout params of the row's [view] in its list. */
    abstract fun createLayoutParams(view: V): ViewGroup.LayoutParams

    abstract fun getBinding(): RootUi<*>

    abstract fun bind(state: D, bindingContext: BindingContext)

    @Suppress("UNCHECKED_CAST")
    override val ui: RootUi<V> get() = getBinding() as RootUi<V>

    override fun buildLayoutParams(binder: V): ViewGroup.LayoutParams = createLayoutParams(binder)

    override fun bind(binder: D, bindingContext: slab.BindingContext) = bind(binder, BindingContext())

    /** The row's view with its list layout params, with [state] bound to it. */
    fun bindView(state: D): View {
        @Suppress("UNCHECKED_CAST")
        val view = getBinding().root as V
        view.layoutParams = createLayoutParams(view)
        bind(state, BindingContext())
        return view
    }
}
