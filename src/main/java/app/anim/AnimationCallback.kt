package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [onEnd] once an animation it listens to has ended. */
class AnimationCallback(private val onEnd: () -> Any?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
