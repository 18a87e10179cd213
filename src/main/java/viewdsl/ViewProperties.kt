package viewdsl

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

private fun writeOnly(): Nothing = throw UnsupportedOperationException("write-only view property")

/** The context with the given theme applied; theme 0 keeps the context as it is. */
fun themed(context: Context, themeRes: Int): Context =
    if (themeRes == 0) context else ContextThemeWrapper(context, themeRes)

/** Same as [themed], on the context. */
fun Context.withTheme(themeRes: Int): Context = themed(this, themeRes)

/** Runs [action] on each click of [view]. */
fun onClick(action: () -> Unit, view: View) = view.setOnClickListener { action() }

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorRes(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

/** Sets the background to the colour of a colour resource. */
fun View.setBackgroundColorRes(colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

/** The text colour, set from a colour resource. */
var TextView.foregroundColor: Int
    get() = writeOnly()
    set(value) = setTextColorRes(value)

/** The typeface, set from a font resource. */
var TextView.fontId: Int
    get() = writeOnly()
    set(value) { typeface = ResourcesCompat.getFont(context, value) }

/** The extra spacing between lines, in pixels; the multiplier stays. */
var TextView.lineSpacing: Float
    get() = lineSpacingExtra
    set(value) = setLineSpacing(value, lineSpacingMultiplier)
