package com.yandex.passport.internal.ui.sloth.webcard

import android.animation.Animator
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.viewbinding.ViewBinding
import kotlin.math.roundToInt

/** The web card's layout: its views ([binding]) and their current [state]. */
class DeletePageStatement(private val viewBinding: ViewBinding) {

    /** The card's current layout; its height is a layout height (MATCH_PARENT by default). */
    val state = LayoutState()

    fun binding(): ViewBinding = viewBinding

    /** The card's weight, margins, layout height and where it sits in its parent. */
    class LayoutState(
        var weight: Float = 1f,
        var marginHorizontal: Int = 0,
        var marginVertical: Int = 0,
        var height: Int = MATCH_PARENT,
        var gravity: Gravity = Gravity.Center,
    )

    enum class Gravity { Top, Center, Bottom }

    companion object {
        /** The value [fraction] (0 to 1) of the way from the range's first value to its last. */
        fun lerp(range: IntRange, fraction: Float): Int =
            (range.first + (range.last - range.first) * fraction).roundToInt()
    }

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
