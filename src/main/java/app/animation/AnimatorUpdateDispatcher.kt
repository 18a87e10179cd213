/*
 * Routes each animation frame by mode. Mode 0 drives an ActorAnimator's listener and actors, mode
 * 1 slides an ErrorView, and any other mode sets alpha on the AlphaTargets views.
 */
package app.animation

import android.animation.ValueAnimator
import app.overlay.AlphaTargets
import com.yandex.passport.internal.widget.ErrorView

class AnimatorUpdateDispatcher(val mode: Int, val target: Any) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {


        when(mode) {

            0 -> {

                val receiver = target as ActorAnimator

                receiver.updateListener?.onAnimationUpdate(animation)

                // The Float cast holds because ActorAnimator sets float values from 0 to 1.
                val value = animation.animatedValue as Float

                receiver.animationActors.forEach { actor ->

                    actor.dispatchValue(value)

                }

            }
            1 -> {



                val value = target as ErrorView

                val newY = animation.animatedValue as Float

                value.translationY = newY
                // Called after translationY is set, so the step sees the new position.
                value.onSlideStep()


            }

            else ->{

                val receiver = target as AlphaTargets

                val newAlpha = animation.animatedValue as Float

                val imageView = receiver.imageView

                // Each of the three views may be null and is then skipped.
                imageView?.alpha = newAlpha

                val textView = receiver.textView
                textView?.alpha = newAlpha

                val logoView = receiver.logoView

                logoView?.alpha = newAlpha




            }






        }


    }


}
