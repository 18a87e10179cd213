package uiutils

import android.graphics.Rect
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls [block] with this view, the system bar insets and the view's own paddings as they were
 * when this was called, each time the window insets change. The insets are passed on unchanged.
 */
fun View.applyInsets(block: (view: View, insets: Insets, paddings: Rect) -> Unit) {
    val paddings = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        block(view, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()), paddings)
        windowInsets
    }
    ViewCompat.requestApplyInsets(this)
}
