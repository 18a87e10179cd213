/*
 * Animates the web card's layout: on each ValueAnimator frame it interpolates every field between
 * two LayoutState values, stores the result in the owner's shared state and applies it to the root
 * view's FrameLayout parameters.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.animation.ValueAnimator
import android.view.Gravity
import android.widget.FrameLayout

class WebCardStateAnimator(
    private val owner: DeletePageStatement,
    private val startState: DeletePageStatement.LayoutState,
    private val endState: DeletePageStatement.LayoutState,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, which the math below treats as a 0-to-1
        // fraction; any other value type throws ClassCastException.
        val fraction = animation.animatedValue as Float
        val startWeight = startState.weight
        val endWeight = endState.weight
        // Margins and height round to whole pixels: 32 to 0 at fraction 0.25 gives 24, and a
        // MATCH_PARENT height of -1 to 600 at 0.5 gives 300; gravity flips at the halfway point.
        val newState = DeletePageStatement.LayoutState(
            if (startWeight < endWeight) {
                (endWeight - startWeight) * fraction + startWeight
            } else {
                // Both branches give the same linear value; for example, start 1, end 0 and
                // fraction 0.25 give 1 - 1 * 0.25 = 0.75.
                startWeight - (startWeight - endWeight) * fraction
            },
            DeletePageStatement.lerp(startState.marginHorizontal..endState.marginHorizontal, fraction),
            DeletePageStatement.lerp(startState.marginVertical..endState.marginVertical, fraction),
            DeletePageStatement.lerp(startState.height..endState.height, fraction),
            if (fraction < 0.5f) startState.gravity else endState.gravity,
        )
        with(owner.state) {
            weight = newState.weight
            marginVertical = newState.marginVertical
            marginHorizontal = newState.marginHorizontal
            height = newState.height

            if (newState.gravity != null) {
                gravity = newState.gravity
            }
        }
        // Only FrameLayout parameters are updated; with any other type the state changes but the
        // view does not.
        val root = owner.binding().root
        (root.layoutParams as? FrameLayout.LayoutParams)?.let { layoutParams ->
            layoutParams.height = owner.state.height
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams.marginStart = owner.state.marginHorizontal
            layoutParams.marginEnd = owner.state.marginHorizontal
            layoutParams.bottomMargin = owner.state.marginVertical
            layoutParams.topMargin = owner.state.marginVertical
            layoutParams.gravity = when (owner.state.gravity) {
                DeletePageStatement.Gravity.Top -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                DeletePageStatement.Gravity.Center -> Gravity.CENTER
                DeletePageStatement.Gravity.Bottom -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            root.layoutParams = layoutParams
        }
        // Requests a new layout for the changed size and recomputes the outline for the new
        // bounds.
        owner.binding().root.requestLayout()
        owner.binding().root.invalidateOutline()
    }
}
