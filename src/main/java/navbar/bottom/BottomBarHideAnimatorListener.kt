/*
 * Sets the bar root view to GONE when a hide animation ends; cancelling a still-running hide
 * animator also ends it, so the view becomes GONE then too.
 */
package navbar.bottom

import android.animation.Animator
import android.view.View

internal class BottomBarHideAnimatorListener(private val controller: BottomBarViewController) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        controller.bottomBarBinding.stubs.root.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
