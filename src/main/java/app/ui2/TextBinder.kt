package app.ui2

import android.widget.TextView

/**
 * Binds texts to text views: the text is shown, or the view hidden when there is none.
 */
object TextBinder {
    fun bind(view: TextView, text: CharSequence?) = view.bindText(text)
}
