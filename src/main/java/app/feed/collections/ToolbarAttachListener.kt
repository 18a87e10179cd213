/*
 * Runs BottomInsetsListener's deferred work when the content layout attaches. It applies the
 * captured insets, registers the bottom bar height again unless the selection keeps the bar, and
 * updates the snackbar margins.
 */
package app.feed.collections

import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.Insets
import app.ui2.setVerticalMargins
import ui.blur.dispatchInsets
import viewbinding.BlurredFeedBinding

class ToolbarAttachListener(
    private val toolbar: LinearLayout,
    private val binding: BlurredFeedBinding,
    private val insets: Insets,
    private val controller: CollectionsFeedViewHolder
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // The listener removes itself first, so the insets are applied on the first attach only
        // and not on later attaches.
        toolbar.removeOnAttachStateChangeListener(this)
        if (Build.VERSION.SDK_INT >= 31) {
            binding.contentLayout.setVerticalMargins(bottom = insets.bottom)
        }
        binding.contentLayout.dispatchInsets(insets, isToolbarVisible = false)
        val previousState = controller.previousState
        val currentState = previousState?.selection
        // previousState is read at attach time, not when the insets arrived, so the registered
        // height follows the latest state.
        if (previousState == null || currentState == null || !currentState.keepsBottomBar) {
            val hasActions = previousState?.let { CollectionsFeedViewHolder.hasActions(it) } ?: false
            controller.navbarConfigurationProvider.registerBottomBarHeight(
                controller.getBottomInset(hasActions)
            )
        }
        controller.snackbarMarginController.updateMargins()
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
