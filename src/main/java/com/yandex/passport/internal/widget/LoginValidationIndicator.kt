package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.yandex.passport.R

/**
 * Sits at the end of the login field and shows how the typed login checks out: nothing while it
 * is unknown, a spinner while the backend checks it, a mark once it is accepted.
 */
class LoginValidationIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { INDETERMINATE, PROGRESS, VALID }

    private val progress = ProgressBar(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    private val validMark = ImageView(context).also {
        it.setImageResource(R.drawable.passport_ic_login_valid)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** The state shown now. */
    var currentState = State.INDETERMINATE
        private set

    init {
        show(currentState)
    }

    /** Shows [to] in place of [from], the state shown so far; nothing changes when they are equal. */
    fun changeState(from: State, to: State) {
        if (from == to) return
        currentState = to
        show(to)
    }

    private fun show(state: State) {
        progress.visibility = if (state == State.PROGRESS) View.VISIBLE else View.GONE
        validMark.visibility = if (state == State.VALID) View.VISIBLE else View.GONE
    }
}
