/*
 * Applies each animated Int value as the bar's vertical translation through
 * setBottomBarTranslation, which also refreshes blur and snackbar margins.
 */
package navbar.bottom

import android.animation.ValueAnimator

internal class BottomBarTranslationListener(private val controller: BottomBarViewController) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val intValue = (animation.animatedValue as Int)
        controller.setBottomBarTranslation(intValue)
    }
}
