// Stand-in for the maker's layout DSL (not available): the views that its binders fill. Only the
// members that the app calls.
package views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

open class InputEditText(context: Context) : EditText(context)

/** A layout that places its children by a gravity (LinearLayout's). */
open class GravityContainer(context: Context) : LinearLayout(context)

open class GravityLayout(context: Context) : LinearLayout(context)

/** A view with a title. */
interface TitledView {
    val titleLayout: TextView
}

interface ContentView

interface WidgetView

/** A slider: its largest value and the drawable of the ticks it has passed. */
open class SliderView(context: Context) : View(context) {
    private var maxValue = 100f
    private var activeTickMarkDrawable: Drawable? = null

    fun setMaxValue(value: Float) {
        maxValue = value
        invalidate()
    }

    fun setActiveTickMarkDrawable(drawable: Drawable?) {
        activeTickMarkDrawable = drawable
        invalidate()
    }
}
