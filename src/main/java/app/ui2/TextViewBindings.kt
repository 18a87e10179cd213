package app.ui2

import android.widget.TextView
import com.yandex.rhythm.core.Text

/**
 * Shows [text] resolved against this view's context, format arguments included.
 */
fun TextView.bind(text: Text) {
    this.text = text.getFinalText(context)
}
