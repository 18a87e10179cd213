package uikit

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.yandex.rhythm.core.Text

/**
 * Shows the text, or hides the view when there is none.
 */
fun TextView.bind(text: Text?) {
    isVisible = text != null
    if (text != null) {
        this.text = text.getFinalText(context)
    }
}

/**
 * Shows the drawable, or hides the view when there is none (0).
 */
fun ImageView.bind(@DrawableRes image: Int) {
    isVisible = image != 0
    if (image != 0) {
        setImageResource(image)
    }
}
