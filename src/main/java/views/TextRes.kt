package views

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible

/**
 * Shows the text of [textRes]; a null resource hides the view instead.
 */
fun TextView.setTextRes(@StringRes textRes: Int?) {
    isVisible = textRes != null
    if (textRes != null) setText(textRes)
}
