package ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outline with rounded corners of [radius] pixels: on all corners, or only on the top ones (the
 * bottom corners are pushed out of the view).
 */
class RoundedOutlineProvider(
    private val radius: Float,
    private val mode: OutlineMode,
) : ViewOutlineProvider() {

    enum class OutlineMode { ALL, TOP }

    override fun getOutline(view: View, outline: Outline) {
        val extraBottom = if (mode == OutlineMode.TOP) radius.toInt() else 0
        outline.setRoundRect(0, 0, view.width, view.height + extraBottom, radius)
    }
}
