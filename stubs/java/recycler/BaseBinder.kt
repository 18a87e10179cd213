// Stand-in for the maker's view DSL (not available): a binder of a list row, which builds the row
// from its ui part and binds the row's item to it. Only the members the app calls.
package recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import views.Ui

/** What a bind runs in. */
open class BindingContext

abstract class BaseBinder {
    /** The layout params of the row's [view] in its list. */
    abstract fun createLayoutParams(view: View): ViewGroup.LayoutParams

    abstract fun getViewHolder(): Ui

    abstract fun bindItem(item: Any, bindingContext: BindingContext)

    /** Builds the row's view with its list layout params and binds [item] to it. */
    fun bindView(item: Any): View {
        val holder = getViewHolder()
        val view = holder.createView(object : dsl.SlabContext {
            override val ctx: Context = holder.ctx
        })
        view.layoutParams = createLayoutParams(view)
        bindItem(item, BindingContext())
        return view
    }
}
