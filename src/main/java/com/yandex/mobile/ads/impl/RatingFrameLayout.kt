/*
 * A FrameLayout that satisfies RatingView but discards every rating passed to it, so it never
 * shows a value.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

internal class RatingFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RatingView {
    override fun setRating(rating: Float) {
        // Do nothing.
    }
}
