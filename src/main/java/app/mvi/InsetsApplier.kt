/*
 * Serves as a window insets listener that turns system bar insets into margins on one view. It
 * adds a top margin and a bottom margin, the bottom one optionally following the keyboard. The
 * window insets it returns have each consumed side set to zero. Children therefore see only the
 * insets the view has not already absorbed.
 */
package app.mvi

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

internal class InsetsApplier(
    private val view: View,
    private val consumeTop: Boolean,
    private val consumeBottom: Boolean,
    private val adjustBottom: Boolean,
) : (Insets, WindowInsetsCompat) -> WindowInsetsCompat {
    override fun invoke(
        insets: Insets,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val rectInsets = Rect(
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )
        // Saved before the bottom may be zeroed, because the margin arithmetic below needs the
        // original value.
        val bottomInset = rectInsets.bottom
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        if (consumeTop) {
            lp.topMargin = insets.top
            rectInsets.top = 0
        }
        if (consumeBottom) {
            rectInsets.bottom = 0
        }
        if (consumeBottom || adjustBottom) {
            val imeInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            // With a 48 px system bar and a 300 px keyboard: consume plus adjust gives max(300,
            // 48) = 300, or 48 with the keyboard hidden; adjust alone gives 300 − 48 = 252,
            // because the bar inset is left for the children, and max(0, −48) = 0 with the
            // keyboard hidden.
            lp.bottomMargin =
                if (consumeBottom) {
                    if (adjustBottom) max(
                        imeInsets.bottom,
                        bottomInset
                    )
                    else bottomInset
                } else {
                    if (adjustBottom) max(
                        0,
                        imeInsets.bottom - bottomInset
                    )
                    else 0
                }
        }
        // Reassigning the params makes the new margins take effect.
        view.layoutParams = lp
        // Only the system bar insets are replaced; left and right pass through unchanged and every
        // other inset type is kept from the original.
        return WindowInsetsCompat.Builder(windowInsets)
            .apply {
                setInsets(
                    WindowInsetsCompat.Type.systemBars(),
                    Insets.of(
                        rectInsets.left,
                        rectInsets.top,
                        rectInsets.right,
                        rectInsets.bottom
                    )
                )
            }.build()
    }
}
