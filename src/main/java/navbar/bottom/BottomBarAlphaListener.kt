/*
 * Copies each animated Float value onto the bar root view's alpha, so the fade animators in
 * BottomBarViewController drive the bar's opacity.
 */
package navbar.bottom

import android.animation.ValueAnimator

internal class BottomBarAlphaListener(private val controller: BottomBarViewController) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val view = controller.bottomBarBinding.stubs.root
        view.alpha = (animator.animatedValue as Float)
    }
}
