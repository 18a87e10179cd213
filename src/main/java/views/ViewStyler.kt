package views

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Sets text, colours, fonts and click actions of views from resources. */
object ViewStyler {

    @JvmStatic
    fun setTextResource(view: TextView, @StringRes textRes: Int) = view.setText(textRes)

    @JvmStatic
    fun setTextColorResource(view: TextView, @ColorRes colorRes: Int) =
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))

    @JvmStatic
    fun setFontResource(view: TextView, @FontRes fontRes: Int) {
        view.typeface = ResourcesCompat.getFont(view.context, fontRes)
    }

    /** Extra space between lines, in pixels; the multiplier is kept. */
    @JvmStatic
    fun setLineSpacing(view: TextView, extra: Float) = view.setLineSpacing(extra, view.lineSpacingMultiplier)

    @JvmStatic
    fun setBackgroundColorResource(view: View, @ColorRes colorRes: Int) =
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))

    @JvmStatic
    fun setBackgroundResource(view: View, @DrawableRes drawableRes: Int) = view.setBackgroundResource(drawableRes)

    /** Runs [action] on each click, in the coroutine scope of the view's lifecycle owner. */
    @JvmStatic
    fun onClick(action: suspend () -> Unit, view: View) {
        view.setOnClickListener { scopeOf(it).launch { action() } }
    }

    /** Runs [animation] on [view] now, in the coroutine scope of the view's lifecycle owner. */
    @JvmStatic
    fun animate(animation: suspend View.() -> Unit, view: View) {
        scopeOf(view).launch { view.animation() }
    }

    private fun scopeOf(view: View): CoroutineScope =
        view.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main.immediate)
}
