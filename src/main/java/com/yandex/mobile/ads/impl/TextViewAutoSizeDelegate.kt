/*
 * Passes text auto-size requests to the helper. requestAutoSize and refreshAutoSize both just call
 * updateAutoSize.
 */
package com.yandex.mobile.ads.impl

import android.widget.TextView

class TextViewAutoSizeDelegate constructor(
    textView: TextView,
    appCompatTextViewAutoSizeHelper: TextViewAutoSizeHelper
) {

    private val helper: TextViewAutoSizeHelper = appCompatTextViewAutoSizeHelper

    fun requestAutoSize() {
        helper.updateAutoSize()
    }

    fun refreshAutoSize() {
        helper.updateAutoSize()
    }

    fun setAutoSizeTextType(autoSizeTextType: Int) {
        helper.setAutoSizeTextType(autoSizeTextType)
    }

    fun setTextSizeIfManual(unit: Int, size: Float) {
        // The size is applied only while the helper reports the text as not manually sized.
        if (!helper.isManuallySized()) {
            helper.setTextSize(unit, size)
        }
    }
}
