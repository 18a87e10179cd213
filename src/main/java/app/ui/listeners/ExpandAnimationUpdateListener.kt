/*
 * Drives a view's height from an animator and attaches an end callback once.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import androidx.core.view.updateLayoutParams
import com.yandex.rhythm.core.view.ExpandableTextView

class ExpandAnimationUpdateListener(
    private val expandableTextView: ExpandableTextView,
    private val onEnd: (() -> Unit)?,
    private val animator: ValueAnimator?
) : ValueAnimator.AnimatorUpdateListener {
    private var endListenerAdded = false

    override fun onAnimationUpdate(animation: ValueAnimator) {
        expandableTextView.updateLayoutParams {
            height = animation.animatedValue as Int
        }
        // The flag stops the end callback from being added on every frame; animator must be
        // non-null whenever onEnd is set.
        if (!endListenerAdded) onEnd?.also {
            endListenerAdded = true
            animator!!.addListener(ExpandableTextView.AnimationEndCallback(it))
        }
    }
}
