package app.ui2

import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Shows [text] in the view, or hides the view when there is no text to show.
 */
fun TextView.bindText(text: CharSequence?) {
    this.text = text
    isVisible = !text.isNullOrEmpty()
}
