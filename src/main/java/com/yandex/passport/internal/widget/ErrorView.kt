package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A line of error text that slides in and out (its translationY is animated). */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    /** Called after each step of the slide: redraws the view at its new position. */
    fun onSlideStep() {
        invalidate()
    }
}
