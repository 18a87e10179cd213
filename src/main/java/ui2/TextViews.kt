package ui2

import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Shows [text] in this view, or hides the view when [text] is null.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    isVisible = text != null
}
