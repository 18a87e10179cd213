package app.animation

import android.animation.Animator

/**
 * Runs a view's animation in phases: 1 starts [firstAnimator], 2 starts [secondAnimator], 3 marks
 * the finish as pending; the view is redrawn through [updateView].
 */
abstract class AnimationController {

    @JvmField
    var animating = false

    @JvmField
    var phase = 0

    @JvmField
    var finishPending = false

    abstract val firstAnimator: Animator

    abstract val secondAnimator: Animator

    /** Sets the progress the view draws. */
    abstract fun setProgress(progress: Int)

    /** Redraws the view with the current phase and progress. */
    abstract fun updateView()
}
