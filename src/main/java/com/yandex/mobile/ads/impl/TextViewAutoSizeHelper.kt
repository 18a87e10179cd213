package com.yandex.mobile.ads.impl

/** Sizes a text view's text to fit the view, unless its text size was set by hand. */
interface TextViewAutoSizeHelper {
    fun updateAutoSize()

    fun setAutoSizeTextType(autoSizeTextType: Int)

    fun isManuallySized(): Boolean

    fun setTextSize(unit: Int, size: Float)
}
