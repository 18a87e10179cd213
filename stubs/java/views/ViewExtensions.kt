// Stand-in for the maker's view DSL (not available): click actions and text styling of views.
// Only the members the app calls.
package views

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun scopeOf(view: View): CoroutineScope =
    view.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main.immediate)

/** Runs [action] on each click, in the coroutine scope of the view's lifecycle owner. */
fun View.onClick(action: suspend () -> Unit) = setOnClickListener { scopeOf(it).launch { action() } }

/** Runs [action] on each long press of [view], in its lifecycle owner's scope; the press is taken. */
class LongClickListener(private val view: View, private val action: suspend () -> Unit) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        scopeOf(view).launch { action() }
        return true
    }
}

/** Extra space between lines, in pixels; the multiplier is kept. */
fun TextView.setExtraLineSpacing(extra: Float) = setLineSpacing(extra, lineSpacingMultiplier)

fun TextView.setFontFamil(fontRes: Int) {
    typeface = ResourcesCompat.getFont(context, fontRes)
}

fun TextView.setTextColorResolving(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

/** Sets the background to the drawable resource [resId]. */
fun View.applyBackgroundResource(resId: Int) = setBackgroundResource(resId)
