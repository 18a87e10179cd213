package com.yandex.rhythm.core.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that ends text that does not fit with an ellipsis.
 */
class EllipsizedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    init {
        ellipsize = TextUtils.TruncateAt.END
    }
}
