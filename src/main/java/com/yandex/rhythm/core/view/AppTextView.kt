/*
 * A text view that appends one extra drawable state while hasError is true, letting state-list
 * drawables and colours pick an error appearance.
 */
package com.yandex.rhythm.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

public class AppTextView
public constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    public var hasError: Boolean = false
        set(value) {
            // An unchanged value skips the refresh, while a real change rebuilds the drawable
            // state through onCreateDrawableState.
            if (value != field) {
                field = value
                refreshDrawableState()
            }
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        if (this.hasError) {
            super.onCreateDrawableState(extraSpace + 1).apply {
                // error state attribute
                this[size - 1] = 2130969902
            }
        } else {
            super.onCreateDrawableState(extraSpace)
        }
}
