// Stand-in for the maker's layout DSL (not available): the binder of a widget. Only the members
// that the app calls.
package widgets

import core.BindingContext
import model.WidgetModel
import views.WidgetView

interface WidgetBinder {
    fun bind(view: WidgetView, model: WidgetModel, context: BindingContext)
}
