package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Hands a view's system bar insets to an [InsetsListener] each time the window insets change. */
object ViewInsetsBinder {

    @JvmStatic
    fun bind(view: View, listener: InsetsListener) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val result = listener.onApplyInsets(v, ViewInsets(bars.left, bars.top, bars.right, bars.bottom))
            // What the listener returns is what the views below the view see.
            WindowInsetsCompat.Builder(windowInsets)
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(result.left, result.top, result.right, result.bottom))
                .build()
        }
    }
}
