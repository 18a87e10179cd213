/*
 * Applies bottom window insets to the blurred feed's content layout and then updates the snackbar
 * margins. Unless the current selection keeps the bottom bar, it also registers a new bottom bar
 * height with the navbar provider. If the layout is not attached yet, the same work is handed to a
 * ToolbarAttachListener, which runs it when the layout attaches.
 */
package app.feed.collections

import android.os.Build
import androidx.core.graphics.Insets
import app.ui2.InsetsDispatcher
import app.ui2.setVerticalMargins
import ui.blur.dispatchInsets
import viewbinding.BlurredFeedBinding

class BottomInsetsListener(
    private val binding: BlurredFeedBinding,
    private val controller: CollectionsFeedViewHolder
) : InsetsDispatcher.StateListener {
    override fun onInsetsChanged(insets: Insets) {
        val bottomToolbar = binding.contentLayout
        if (bottomToolbar.isAttachedToWindow) {
            // The bottom margin is set only on API 31 and above; on lower levels only
            // dispatchInsets runs.
            if (Build.VERSION.SDK_INT >= 31) {
                bottomToolbar.setVerticalMargins(bottom = insets.bottom)
            }
            bottomToolbar.dispatchInsets(insets, isToolbarVisible = false)
            val previousState = controller.previousState
            val currentState = previousState?.selection
            // The height is registered again when there is no state, no selection, or a selection
            // that does not keep the bottom bar; with no state, hasActions is false.
            if (previousState == null || currentState == null || !currentState.keepsBottomBar) {
                val hasActions = previousState?.let { CollectionsFeedViewHolder.hasActions(it) } ?: false
                controller.navbarConfigurationProvider.registerBottomBarHeight(
                    controller.getBottomInset(hasActions)
                )
            }
            controller.snackbarMarginController.updateMargins()
        } else {
            // Apply the insets once the toolbar gets attached
            bottomToolbar.addOnAttachStateChangeListener(
                ToolbarAttachListener(bottomToolbar, binding, insets, controller)
            )
        }
    }
}
