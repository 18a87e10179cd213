/*
 * Runs a 0-to-1 float animation that feeds each frame's value to a set of actors. Actors are
 * gathered into actorList and copied into animationActors when start() runs. On each frame,
 * AnimatorUpdateDispatcher calls the single user update listener and then every copied actor.
 * Lifecycle events reach the single user listener through ActorAnimatorListener.
 */
package app.animation

import android.animation.Animator
import android.animation.ValueAnimator

abstract class ActorAnimator : ValueAnimator() {

    var userListener: Animator.AnimatorListener? = null
    val actorList: ArrayList<Actor> = ArrayList()
    var updateListener: ValueAnimator.AnimatorUpdateListener? = null
    lateinit var animationActors: Array<Actor>



    init {
        setFloatValues(0f, 1f)
        // Registered through super because this class's own addUpdateListener only stores the user
        // listener.
        super.addUpdateListener(AnimatorUpdateDispatcher(0, this))
        super.addListener(ActorAnimatorListener())
    }



    /**
     * Replaces any earlier listener rather than adding one; null removes it.
     */
    final override fun addListener(listener: Animator.AnimatorListener?) {
        userListener = listener
    }

    final override fun addUpdateListener(listener: ValueAnimator.AnimatorUpdateListener?) {
        updateListener = listener
    }

    final override fun start() {

        val oldList = actorList
        // Snapshot: actors added after start() take part only from the next start.
        val newArray = oldList.toTypedArray()
        animationActors = newArray



        super.start()
    }

    inner class ActorAnimatorListener : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            userListener?.onAnimationStart(animation)

            // Actors have no start hook; this only requires the actors to have been set by start().
            animationActors.forEach { }
        }

        override fun onAnimationEnd(animation: Animator) {
            userListener?.onAnimationEnd(animation)
            // Actors have no end hook; this only requires the actors to have been set by start().
            animationActors.forEach { }
        }

        override fun onAnimationCancel(animation: Animator) {
            userListener?.onAnimationCancel(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            userListener?.onAnimationRepeat(animation)
        }
    }
}
