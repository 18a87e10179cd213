package com.yandex.passport.internal.ui.sloth.webcard

import android.animation.Animator
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

class DeletePageStatement {

    /** The card's current layout; its height is a layout height (MATCH_PARENT by default). */
    val state = LayoutState()

    class LayoutState(var height: Int = MATCH_PARENT)

    class ResetHeightListener(
        private val oldHeight: Int?,
        private val owner: DeletePageStatement,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            // A height of 0 is only a starting point for animating; once the animation ends the
            // height goes back to MATCH_PARENT so the card can size to its parent. The null check
            // adds nothing, because null == 0 is already false.
            if (oldHeight == 0 && oldHeight != null) {
                owner.state.height = MATCH_PARENT
            }
        }

        /**
         * A cancelled animation leaves the height as it is.
         */
        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    }
}
