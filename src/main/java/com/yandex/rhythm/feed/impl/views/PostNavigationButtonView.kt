/*
 * A button under a post that is either hidden, or visible in a collapsed text form or an expanded
 * form with a title, a subtitle and a row of overlapping images. Callers pass Action values to
 * update, which works out the next State and returns early if nothing changed. Otherwise it may
 * start a transition, stores the state, notifies the StateListeners and then rebinds the child
 * views. Image load failures are forwarded to the listener set through
 * setOnImageLoadErrorListener.
 */
package com.yandex.rhythm.feed.impl.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.imageview.ShapeableImageView
import com.yandex.rhythm.image.error.ImageLoadException
import databinding.PostNavigationButtonViewBinding
import app.image2.ImageSource
import app.image2.loadWithCallback
import feed.post.button.PostNavigationButtonData
import ui.units.Dimens
import kotlin.math.min

class PostNavigationButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0, 0) {

    companion object {
        @JvmField
        val imageElevation = Dimens.dp(6).px
        @JvmField
        val imageElevationStep = Dimens.dp(0.2f).px
    }

    /**
     * Called from each image's failure callback; while null, load errors are dropped.
     */
    var imageLoadErrorListener: ((ImageLoadException) -> Any?)? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val binding: PostNavigationButtonViewBinding = PostNavigationButtonViewBinding.inflate(inflater, this)
    val imageSize: Int = resources.getDimensionPixelSize(2131166382)
    val stateListeners = ArrayList<StateListener>()
    /**
     * Starts Hidden, matching the GONE visibility set in init.
     */
    var state: State = State.Hidden

    init {
        visibility = View.GONE
        setBackgroundResource(2131231554)
        foreground = ContextCompat.getDrawable(getContext(), 2131231555)
    }

    fun update(action: Action) {
        var newState = state
        when (action) {
            is Action.ShowButton -> newState = State.Visible(action.data, action.isCollapsed)
            is Action.ExpandButton -> when (val current = newState) {
                // Expanding or collapsing a hidden button leaves the state unchanged, so update
                // returns at the equality check below.
                State.Hidden -> Unit
                is State.Visible -> newState = current.copy(isCollapsed = false)
            }
            is Action.CollapseButton -> when (val current = newState) {
                State.Hidden -> Unit
                is State.Visible -> newState = current.copy(isCollapsed = true)
            }
            Action.HideButton -> newState = State.Hidden
        }
        // Data-class equality: showing the same data with the same collapse flag does nothing,
        // while different data rebinds every child view.
        if (newState == state) return

        val oldState = state
        // Only switching between collapsed and expanded of a visible button may animate.
        val animate = if (oldState is State.Visible && newState is State.Visible && oldState.isCollapsed != newState.isCollapsed) {
            when (action) {
                is Action.ExpandButton -> action.showAnimation
                is Action.CollapseButton -> action.showAnimation
                // A ShowButton that only flips the collapse flag of a visible button still
                // switches without animation.
                Action.HideButton, is Action.ShowButton -> false
            }
        } else {
            false
        }
        if (animate) {
            val transition = TransitionSet()
            transition.setDuration(300L)
            transition.addTransition(Fade())
            transition.addTransition(ChangeBounds())
            // The transition is begun before any state or layout change, so it records the old
            // bounds as its start values.
            TransitionManager.beginDelayedTransition(this, transition)
        }
        state = newState

        // Reports true only for a Visible state that is not collapsed; Hidden reports false.
        val isExpanded = (newState as? State.Visible)?.isCollapsed == false
        for (listener in stateListeners) {
            listener.onStateChanged(isExpanded, animate)
        }

        if (newState is State.Visible) {
            updateLayoutParams<ViewGroup.LayoutParams> {
                width = if (newState.isCollapsed) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }
            val data = newState.data
            val textButton = binding.textButton
            // The text form is used when collapsed or when there is no expanded data, so a Visible
            // state without expandedButtonData stays in text form even when isCollapsed is false.
            textButton.isVisible = newState.isCollapsed || data.expandedButtonData == null
            binding.expandedButton.isVisible = !textButton.isVisible
            if (textButton.isVisible) {
                val textData = data.textButtonData
                textButton.text = textData.title.getFinalText(textButton.context)
                // A null icon id becomes 0, which clears the drawable on that side.
                textButton.setCompoundDrawablesWithIntrinsicBounds(textData.leftIconId ?: 0, 0, textData.rightIconId ?: 0, 0)
            } else if (binding.expandedButton.isVisible) {
                val expanded = data.expandedButtonData
                if (expanded != null) {
                    val title = binding.title
                    title.setTextAppearance(expanded.titleStyleId)
                    val subtitle = binding.subtitle
                    subtitle.setTextAppearance(expanded.subtitleStyleId)
                    title.text = expanded.title
                    subtitle.text = expanded.subtitle
                    val imageUrls = expanded.imageUrls
                    // At most five images are shown, overlapping each other by half their size.
                    val count = min(5, imageUrls.size)
                    val container = binding.imagesContainer
                    for (index in 0 until count) {
                        // Existing children are reused by position, and new ones are inflated only
                        // past the current child count, so elevation and margin are set once per
                        // position.
                        var image = container.getChildAt(index) as? AppCompatImageView
                        if (image == null) {
                            image = inflater.inflate(2131558723, container, false) as ShapeableImageView
                            image.elevation = imageElevation - index * imageElevationStep
                            val params = ViewGroup.MarginLayoutParams(imageSize, imageSize)
                            // Each image starts half a size after the previous one; with imageSize
                            // 40 the margins are 0, 20, 40, 60 and 80.
                            params.marginStart = imageSize / 2 * index
                            container.addView(image, params)
                        }
                        val url = imageUrls[index]
                        // A null URL loads ImageSource.Null, so that image gets the same drawable
                        // passed for the placeholder and error cases.
                        image.loadWithCallback(
                            if (url != null) ImageSource.Url(url) else ImageSource.Null,
                            2131231553,
                            2131231553,
                            { exception: ImageLoadException -> imageLoadErrorListener?.invoke(exception) }
                        )
                        image.visibility = View.VISIBLE
                    }
                    // Children beyond the current image count, left over from an earlier bind, are
                    // hidden rather than removed so a later bind can reuse them.
                    for (index in count until container.childCount) {
                        container.getChildAt(index).visibility = View.GONE
                    }
                }
            }
        }
        // Visibility is set after the state is stored and the views are bound, and it follows only
        // whether the new state is Visible.
        isVisible = newState is State.Visible
    }

    override fun onDetachedFromWindow() {
        // Running transitions jump to their end state so that no animation is left pending on a
        // detached view.
        TransitionManager.endTransitions(this)
        super.onDetachedFromWindow()
    }

    fun setOnImageLoadErrorListener(listener: (ImageLoadException) -> Any?) {
        imageLoadErrorListener = listener
    }

    sealed interface Action {
        data class CollapseButton(val showAnimation: Boolean) : Action

        data class ExpandButton(val showAnimation: Boolean) : Action

        data object HideButton : Action

        /**
         * A newly shown button is collapsed unless the caller asks otherwise.
         */
        data class ShowButton(val data: PostNavigationButtonData, val isCollapsed: Boolean = true) : Action
    }

    interface StateListener {
        fun onStateChanged(isExpanded: Boolean, animate: Boolean)
    }

    sealed interface State {
        data object Hidden : State

        data class Visible(val data: PostNavigationButtonData, val isCollapsed: Boolean) : State
    }
}
