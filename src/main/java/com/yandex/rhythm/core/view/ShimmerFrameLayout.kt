package com.yandex.rhythm.core.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout as d_2

open class ShimmerFrameLayout : d_2 {
    /**
     * Before the View is attached to windows, startShimmerAnimation() will do nothing. If
     * startShimmerAnimation() fails to start animation, set attachStartPending to know it should
     * start when attaching to windows.
     */
    private var attachStartPending = false

    /**
     * When startShimmerAnimation() fails to start animation, startPending will set to true,
     * preparing for when the view is visible.
     */
    private var startPending = false

    /**
     * Clears both pending flags after the base call, so no later visibility or attach change
     * restarts the animation on its own.
     */
    final override fun stopShimmer() {
        super.stopShimmer()
        attachStartPending = false
        startPending = false
    }

    fun startShimmerAnimation() {
        if (visibility != VISIBLE) {
            startPending = true
            return
        }

        // Not attached yet: the start is remembered and retried from onAttachedToWindow.
        attachStartPending = if (isAttachedToWindow) {
            startShimmer()
            startPending = false

            false
        } else {
            true
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimationState()
    }

    override fun setVisibility(visibility: Int) {
        // A repeated value returns early and leaves the pending flags untouched.
        if (this.visibility == visibility) return

        super.setVisibility(visibility)
        updateAnimationState()
    }

    fun updateAnimationState() {
        val isAnimating = isShimmerStarted

        if (isAnimating && visibility != VISIBLE) {
            // Calls the base stopShimmer() directly, not the override, so startPending is kept and the
            // animation resumes once visible again.
            super.stopShimmer()
            startPending = true
            attachStartPending = false
            return
        }

        // restore animation when the view became visible again and there was a pending start
        if (visibility == VISIBLE && startPending) {
            startPending = false
            // If the view is not attached, this only sets attachStartPending.
            startShimmerAnimation()
            return
        }

        // restore animation when the view became attached back to window and there was a pending start
        if (visibility == VISIBLE && isAttachedToWindow && attachStartPending) {
            attachStartPending = false
            startShimmerAnimation()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
