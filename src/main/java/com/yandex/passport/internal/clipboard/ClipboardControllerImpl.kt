/*
 * Writes text to the Android clipboard as a plain-text clip through an optional ClipboardManager.
 */
package com.yandex.passport.internal.clipboard

import android.content.ClipData
import android.content.ClipboardManager

/**
 * Позволяет копировать тексты в буфер обмена
 */
internal class ClipboardControllerImpl(
    private val clipboardManager: ClipboardManager?,
) : ClipboardWriter {
    override fun write(text: String) {
        val clip = ClipData.newPlainText("errorInfo", text)
        // A null manager makes the write a no-op.
        clipboardManager?.setPrimaryClip(clip)
    }
}
