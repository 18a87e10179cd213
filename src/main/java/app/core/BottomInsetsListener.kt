package app.core

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the bottom system bar inset to [onBottomChanged] each time insets are applied to this
 * view; the insets themselves go on to the children unchanged.
 */
fun View.setInsetsListener(onBottomChanged: (View, Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        onBottomChanged(view, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        windowInsets
    }
}
