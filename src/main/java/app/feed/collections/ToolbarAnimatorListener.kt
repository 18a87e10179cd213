/*
 * Keeps a toolbar visible while it animates. When the animation ends or is cancelled, it sets the
 * final visibility and translation and refreshes the blur and snackbar margins.
 */
package app.feed.collections

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout
import ui.blur.dispatchBlurUpdate

class ToolbarAnimatorListener(
    private val view: LinearLayout,
    private val visible: Boolean,
    private val translationOffset: Int,
    private val controller: CollectionsFeedViewHolder
) : Animator.AnimatorListener {

    private fun applyVisibility() {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        // A visible toolbar rests at zero translation, while a hidden one is parked at
        // translationOffset; for example, 120 gives translationY 120f.
        view.translationY = if (view.visibility == View.VISIBLE) 0f else translationOffset.toFloat()
        view.dispatchBlurUpdate()
        controller.snackbarMarginController.updateMargins()
    }

    override fun onAnimationCancel(animation: Animator) {
        applyVisibility()
    }

    override fun onAnimationEnd(animation: Animator) {
        applyVisibility()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
