package com.yandex.rhythm.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible

/**
 * Overlay over an image while it loads: a skeleton during the load, a retry button after a failed
 * one, nothing once the image is shown.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { SHOW_SKELETON, SHOW_RETRY_BUTTON, HIDE }

    enum class Command { HIDE_RETRY_BUTTON }

    /** Told when the retry button is clicked, after the button is hidden. */
    interface OnRetryClickListener {
        fun onRetryClick() {}
    }

    var retryListener: OnRetryClickListener? = null
        private set

    private val skeletonView = View(context).apply {
        setBackgroundColor(SKELETON_COLOR)
    }
    private val retryButton = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_rotate)
        isVisible = false
    }

    init {
        addView(skeletonView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(retryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retryButton.setOnClickListener {
            perform(Command.HIDE_RETRY_BUTTON)
            retryListener?.onRetryClick()
        }
    }

    fun setOnRetryClickListener(listener: OnRetryClickListener?) {
        retryListener = listener
    }

    fun setState(state: State) {
        isVisible = state != State.HIDE
        skeletonView.isVisible = state == State.SHOW_SKELETON
        retryButton.isVisible = state == State.SHOW_RETRY_BUTTON
    }

    fun perform(command: Command) {
        when (command) {
            Command.HIDE_RETRY_BUTTON -> retryButton.isVisible = false
        }
    }

    private companion object {
        /** Light grey over the image's place while it loads. */
        const val SKELETON_COLOR = 0x1F000000
    }
}
