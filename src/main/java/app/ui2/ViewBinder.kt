package app.ui2

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the system bar insets that reach [view] to [onInsets] each time they are applied; the
 * insets pass on to the children unconsumed.
 */
object ViewBinder {
    fun bind(onInsets: (Insets) -> Unit, view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            onInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            insets
        }
    }
}

/**
 * Hands the system bar insets that reach [view] to [onInsets], as [ViewBinder.bind] does.
 */
fun applyInsets(onInsets: (Insets) -> Any?, view: View) = ViewBinder.bind({ onInsets(it) }, view)
