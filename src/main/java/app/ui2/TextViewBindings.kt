package app.ui2

import android.view.View
import android.widget.TextView
import com.yandex.rhythm.core.Text

/**
 * Shows [text] resolved against this view's context, format arguments included.
 */
fun TextView.bind(text: Text) {
    this.text = text.getFinalText(context)
}

/**
 * Shows [text] and makes the view visible; a null or blank text hides the view instead.
 */
fun TextView.setTextOrGone(text: CharSequence?) {
    if (text.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}
