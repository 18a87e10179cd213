package com.yandex.rhythm.feed.impl.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import databinding.PostDescriptionViewBinding

class PostDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0, 0) {

    var isLikesCountVisible = false

    val binding: PostDescriptionViewBinding = PostDescriptionViewBinding.inflate(LayoutInflater.from(context), this)

    fun collapse(animate: Boolean) {
        // Returning early when already collapsed avoids starting a transition that has nothing to
        // animate.
        if (isCollapsed()) return
        if (animate) {
            // The transition has to begin before the constraint and visibility changes below, so
            // it captures the starting layout.
            beginToggleTransition()
        }
        // Pin the collapsed text to the bottom and let the expanded container start at its top.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        val collapsedDescription = binding.collapsedDescription
        constraintSet.connect(collapsedDescription.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.clear(collapsedDescription.id, ConstraintSet.TOP)
        val container = binding.expandedDescriptionContainer
        constraintSet.connect(container.id, ConstraintSet.TOP, collapsedDescription.id, ConstraintSet.TOP)
        constraintSet.applyTo(this)
        container.isVisible = false
        collapsedDescription.isVisible = true
        binding.postCreatedAt.isVisible = false
        binding.likesText.isVisible = false
    }

    fun expand(animate: Boolean) {
        // Returning early when already expanded avoids starting a transition that has nothing to
        // animate.
        if (!isCollapsed()) return
        if (animate) {
            beginToggleTransition()
        }
        // Pin the expanded container to the top and the collapsed text to the container's top.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        val collapsedDescription = binding.collapsedDescription
        val container = binding.expandedDescriptionContainer
        constraintSet.connect(container.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(collapsedDescription.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP)
        constraintSet.clear(collapsedDescription.id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(this)
        collapsedDescription.isVisible = false
        container.isVisible = true
        // The created-at label shows only when it has text, the likes only when counts are shown.
        binding.postCreatedAt.isVisible = !binding.postCreatedAt.text.isNullOrBlank()
        binding.likesText.isVisible = isLikesCountVisible
    }

    /**
     * Ends the transitions running in this view, so the next layout change starts from the final
     * state.
     */
    fun resetLayout() {
        TransitionManager.endTransitions(this)
    }

    override fun onDetachedFromWindow() {
        // Ending running transitions here stops them from animating a view that is no longer
        // attached.
        TransitionManager.endTransitions(this)
        super.onDetachedFromWindow()
    }

    /**
     * There is no separate flag: the collapsed state is read from collapsedDescription's
     * visibility, which collapse() sets to true.
     */
    fun isCollapsed(): Boolean = binding.collapsedDescription.isVisible

    fun beginToggleTransition() {
        val transition = TransitionSet()
        transition.setDuration(300L)
        transition.addTransition(ChangeBounds())
        transition.addTransition(Fade())
        transition.addTarget(binding.collapsedDescription)
        transition.addTarget(binding.expandedDescriptionContainer)
        transition.addTarget(binding.postCreatedAt)
        transition.addTarget(binding.likesText)
        TransitionManager.beginDelayedTransition(this, transition)
    }

    fun setLikesCount(count: Long) {
        // When counts are hidden, only the text is cleared. The view's visibility is not changed
        // here.
        binding.likesText.text = if (isLikesCountVisible) context.getString(2132018585, count) else null
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        // Clicks on the expanded text reach the same listener as clicks on this layout.
        binding.expandedDescription.setOnClickListener(l)
    }
}
