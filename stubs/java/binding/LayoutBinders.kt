// Stand-in for the maker's layout DSL (not available): the binders that apply a layout model to
// its views, and the helpers they share. Only the members that the app calls.
package binding

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import core.BindingContext
import expression.ValueResolver
import model.DrawableModel
import model.HorizontalAlignment
import model.ItemModel
import model.StyleModel
import model.VerticalAlignment
import views.ContentView
import views.SliderView

interface ContainerBinder

interface BackgroundBinder {
    fun applyBackground(view: View, context: BindingContext, drawable: Drawable?, backgrounds: List<*>?, focusedBackgrounds: List<*>?)
}

interface ViewStyleBinder {
    fun applyStyle(view: View, item: ItemModel, style: StyleModel, resolver: ValueResolver, oldResolver: ValueResolver)
}

interface ContentBinder {
    fun bindContent(view: ContentView, context: BindingContext, model: model.ContentModel)
}

/** Keeps a slider's subscriptions; [refresh] redraws it after a change. */
interface SubscriptionFlowHolder {
    fun refresh(slider: SliderView)
}

object BinderUtils {
    /** The view gravity of the two alignments. */
    fun toGravity(horizontal: HorizontalAlignment, vertical: VerticalAlignment): Int {
        val h = when (horizontal) {
            HorizontalAlignment.LEFT -> Gravity.LEFT
            HorizontalAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            HorizontalAlignment.RIGHT -> Gravity.RIGHT
            HorizontalAlignment.START -> Gravity.START
            HorizontalAlignment.END -> Gravity.END
        }
        val v = when (vertical) {
            VerticalAlignment.TOP, VerticalAlignment.BASELINE -> Gravity.TOP
            VerticalAlignment.CENTER -> Gravity.CENTER_VERTICAL
            VerticalAlignment.BOTTOM -> Gravity.BOTTOM
        }
        return h or v
    }

    /** Sets the title's colour and size from [style]. */
    fun applyTitleStyle(title: TextView, style: StyleModel, resolver: ValueResolver) {
        title.setTextColor(style.textColor.evaluate(resolver))
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.evaluate(resolver).toFloat())
    }

    /** A solid shape of the model's colour and size (dp, in [metrics]). */
    fun toDrawable(model: DrawableModel, metrics: DisplayMetrics, resolver: ValueResolver): Drawable? =
        GradientDrawable().apply {
            setColor(model.color.evaluate(resolver))
            setSize(
                (model.width.evaluate(resolver) * metrics.density).toInt(),
                (model.height.evaluate(resolver) * metrics.density).toInt(),
            )
        }
}
