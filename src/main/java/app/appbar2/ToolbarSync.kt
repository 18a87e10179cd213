package app.appbar2

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * Keeps [collapsedToolbar] as tall as [expandedToolbar] and with its top padding (the status bar
 * inset), re-applied after each layout of the expanded toolbar, so the two line up when they
 * crossfade.
 */
fun syncToolbars(expandedToolbar: Toolbar, collapsedToolbar: Toolbar) {
    expandedToolbar.addOnLayoutChangeListener { view: View, _, _, _, _, _, _, _, _ ->
        if (collapsedToolbar.paddingTop != view.paddingTop) {
            collapsedToolbar.updatePadding(top = view.paddingTop)
        }
        if (collapsedToolbar.layoutParams.height != view.height) {
            collapsedToolbar.updateLayoutParams { height = view.height }
        }
    }
}
