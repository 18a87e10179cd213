/*
 * On every frame of a toolbar animation, refreshes the toolbar's blur and recomputes the snackbar
 * margins so that both follow the moving toolbar.
 */
package app.feed.collections

import android.animation.ValueAnimator
import android.widget.LinearLayout
import ui.blur.dispatchBlurUpdate

class ToolbarAnimationListener(
    private val toolbar: LinearLayout,
    private val controller: CollectionsFeedViewHolder
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        toolbar.dispatchBlurUpdate()
        controller.snackbarMarginController.updateMargins()
    }
}
