/*
 * Full-size dimmed overlay that inflates its progress layout into itself; being clickable and
 * focusable, it consumes taps and focus meant for the views beneath it.
 */
package com.yandex.rhythm.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import viewbinding.OverlayProgressBinding

class OverlayProgressView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    val binding: OverlayProgressBinding = OverlayProgressBinding.inflate(LayoutInflater.from(context), this)

    init {
        isClickable = true
        isFocusable = true

        setBackgroundResource(R.color.rhythm_overlay_content_dim)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
}
