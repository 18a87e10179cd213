package app.core

import com.yandex.rhythm.R

/**
 * The search input's attributes, read by index: 0 the hint, 1 focus on start, 2 the length limit.
 */
object SearchTextInputStyleable {
    @JvmField
    val SearchTextInputView: IntArray = R.styleable.SearchTextInputView
}
