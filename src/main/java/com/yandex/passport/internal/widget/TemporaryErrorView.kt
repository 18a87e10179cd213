package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A line of error text that is shown for a while; a posted task hides it again. */
class TemporaryErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    /** Hides the error text. */
    fun hide() {
        visibility = GONE
    }
}
