package slab

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun writeOnly(): Nothing = throw UnsupportedOperationException("write-only view property")

/** Sets the text from a string resource. */
var TextView.textResource: Int
    get() = writeOnly()
    set(value) = setText(value)

/** Sets the background from a drawable resource. */
var View.backgroundResource: Int
    get() = writeOnly()
    set(value) = setBackgroundResource(value)

/** Sets the background to the colour of a colour resource. */
var View.backgroundColorRes: Int
    get() = writeOnly()
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))
