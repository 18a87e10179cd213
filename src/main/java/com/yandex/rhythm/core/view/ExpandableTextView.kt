/*
 * Shows text that, once it wraps to at least a threshold number of lines, can be collapsed to a
 * fixed line count and expanded again with an animated height change. Size and text changes feed
 * applyState. It measures the text with StaticLayout through getCurrentState, stores the resulting
 * State and sets maxLines and the layout height to match. expand and collapse, wired to the
 * optional buttons passed to setButtons, flip the stored collapsed flag, update button visibility
 * and animate the height. Nothing is measured until onSizeChanged has recorded a positive width.
 */
package com.yandex.rhythm.core.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import interpolators.EaseInterpolator
import app.ui.listeners.ExpandAnimationUpdateListener
import app.ui.compat.StyleableResources
import kotlin.math.abs
import kotlin.math.min

class ExpandableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    val collapsedMaxLines: Int
    private val collapseThreshold: Int
    private val initiallyCollapsed: Boolean
    /**
     * Last text passed to onTextChanged; buildLayout measures this rather than the currently
     * displayed, possibly line-limited text.
     */
    private var fullText: CharSequence = text

    /**
     * Reset to Unknown on each new text, so the next measurement starts again from
     * initiallyCollapsed instead of the previous text's flag.
     */
    private var state: State = State.Unknown
    /**
     * Stays 0 until onSizeChanged reports a positive width, and while it is 0 buildLayout returns
     * null.
     */
    private var width = 0

    private var expandButton: TextView? = null
    private var collapseButton: TextView? = null
    private var heightAnimator: ValueAnimator? = null

    init {
        val array = context.obtainStyledAttributes(attrs, StyleableResources.ExpandableTextView)
        // The maxLines set in XML becomes the collapsed line count; a non-positive value falls
        // back to 4.
        collapsedMaxLines = maxLines.let { if (it > 0) it else 4 }
        // Text needs at least this many lines to become expandable (attribute index 1, default 6);
        // non-positive values also fall back to 6.
        collapseThreshold = array.getInteger(1, 6).let { if (it > 0) it else 6 }
        initiallyCollapsed = array.getBoolean(0, true)
        array.recycle()
    }

    /**
     * Lays out fullText with this view's paint, padding and spacing; lines caps the line count
     * with an end ellipsis, and null means no cap. A null result tells getCurrentState to keep the
     * current state.
     */
    fun buildLayout(lines: Int?): StaticLayout? {
        if (width <= 0) return null
        return StaticLayout.Builder
            .obtain(fullText, 0, fullText.length, paint, width)
            .setIncludePad(includeFontPadding)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setEllipsize(TextUtils.TruncateAt.END)
            .apply {
                lines?.let { param ->
                    setMaxLines(param)
                }
            }
            .build()
    }

    /**
     * With threshold 6 and collapsedMaxLines 4, text wrapping to 10 lines yields Expandable with
     * the heights of the 10-line and 4-line layouts, while 5 lines yields Static. An existing
     * Expandable keeps its isCollapsed, so re-measuring after a resize does not undo the user's
     * choice.
     */
    private fun getCurrentState(): State {
        val expandedLayout = buildLayout(null) ?: return state
        return if (expandedLayout.lineCount >= collapseThreshold) {
            val collapsedLayout = buildLayout(collapsedMaxLines) ?: return state
            State.Expandable(
                expandedHeight = expandedLayout.height,
                collapsedHeight = collapsedLayout.height,
                isCollapsed = (state as? State.Expandable)?.isCollapsed ?: initiallyCollapsed,
            )
        } else {
            State.Static
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real width change triggers re-measuring; height-only changes, such as those made
        // by the height animation, are ignored.
        if (w > 0 && oldw != w) {
            width = w
            applyState()
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Setting equal text is skipped, so it keeps the current expanded or collapsed state.
        if (text != fullText) {
            fullText = text
            state = State.Unknown
            applyState()
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    fun setButtons(
        expandButton: TextView,
        collapseButton: TextView,
    ) {
        expandButton.setOnClickListener {
            expand()
        }
        collapseButton.setOnClickListener {
            collapse()
        }
        this.expandButton = expandButton
        this.collapseButton = collapseButton

        // Buttons registered after the text was measured get the correct visibility right away.
        updateButtonVisibility(state)
    }

    /**
     * Unknown and Static hide both buttons; Expandable shows exactly one: expand while collapsed,
     * collapse while expanded.
     */
    fun updateButtonVisibility(state: State) {
        when (state) {
            State.Static, State.Unknown -> {
                expandButton?.visibility = GONE
                collapseButton?.visibility = GONE
            }
            is State.Expandable -> {
                expandButton?.visibility = if (state.isCollapsed) VISIBLE else GONE
                collapseButton?.visibility = if (state.isCollapsed) GONE else VISIBLE
            }
        }
    }

    /**
     * Does nothing while the view has no laid-out height, and in that case endCallback is never
     * invoked.
     */
    fun animateHeight(height: Int, endCallback: (() -> Unit)?) {
        val currentHeight = this.height

        if (currentHeight > 0) {
            val animator = heightAnimator

            if (animator != null) {
                animator.removeAllListeners()
                animator.cancel()
            }

            heightAnimator = ValueAnimator.ofInt(currentHeight, height).apply {
                // Two milliseconds per pixel, capped at 300: a 100 px change takes 200 ms, and a
                // 400 px change takes 300 ms.
                duration = min(abs(height - currentHeight) * 2, 300).toLong()
                interpolator = EaseInterpolator()
                addUpdateListener(ExpandAnimationUpdateListener(this@ExpandableTextView, endCallback, this))
            }.also {
                it.start()
            }
        }
    }

    fun applyState() {
        val newState = getCurrentState()

        // Data class equality compares both heights and the flag, so a resize that changes either
        // measured height still gets through.
        if (newState == state) {
            return
        }

        state = newState
        updateButtonVisibility(newState)

        val target = when (newState) {
            State.Static -> Int.MAX_VALUE to ViewGroup.LayoutParams.WRAP_CONTENT
            is State.Expandable -> {
                if (newState.isCollapsed) {
                    collapsedMaxLines to newState.collapsedHeight
                } else {
                    Int.MAX_VALUE to newState.expandedHeight
                }
            }
            State.Unknown -> return
        }

        // Each setter runs only on a real change, because assigning maxLines or layoutParams
        // requests a new layout.
        if (maxLines != target.first) {
            maxLines = target.first
        }

        if (height != target.second) {
            // Reassigning layoutParams, not just mutating it, is what makes the view pick up the
            // new height.
            layoutParams = layoutParams.apply {
                height = target.second
            }
        }
    }

    /**
     * Acts only when collapsed. maxLines is lifted before the animation starts, so the full text
     * is already drawn while the view grows.
     */
    fun expand() {
        val state = (state as? State.Expandable)
            ?.takeIf { it.isCollapsed }
            ?: return

        this.state = State.Expandable(
            expandedHeight = state.expandedHeight,
            collapsedHeight = state.collapsedHeight,
            isCollapsed = false,
        )
        updateButtonVisibility(this.state)
        maxLines = Int.MAX_VALUE
        animateHeight(state.expandedHeight, null)
    }

    /**
     * Acts only when expanded; maxLines drops to collapsedMaxLines only in the callback given to
     * animateHeight, so the lines stay visible while the height shrinks.
     */
    fun collapse() {
        val state = (state as? State.Expandable)
            ?.takeUnless { it.isCollapsed }
            ?: return

        this.state = State.Expandable(
            expandedHeight = state.expandedHeight,
            collapsedHeight = state.collapsedHeight,
            isCollapsed = true,
        )

        updateButtonVisibility(this.state)
        animateHeight(state.collapsedHeight) {
            maxLines = collapsedMaxLines
        }
    }

    fun toggle() {
        // Anything other than a collapsed Expandable goes to collapse, which itself ignores Static
        // and Unknown.
        if ((state as? State.Expandable)?.isCollapsed == true) expand() else collapse()
    }

    /**
     * Runs onEnd from onAnimationEnd only. Because Animator.cancel also reports an end, a
     * cancelled animation still runs it unless its listeners were removed first.
     */
    class AnimationEndCallback(val onEnd: () -> Unit) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    /**
     * Unknown means not measured yet, Static means too short to collapse, and Expandable holds
     * both measured pixel heights plus which one applies.
     */
    sealed interface State {
        data object Unknown : State
        data object Static : State
        data class Expandable(
            val expandedHeight: Int,
            val collapsedHeight: Int,
            val isCollapsed: Boolean,
        ) : State
    }
}
