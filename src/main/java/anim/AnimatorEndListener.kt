package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [action] when the animation ends, whether it finished or was cancelled. */
open class AnimatorEndListener(private val action: Runnable) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        action.run()
    }
}
