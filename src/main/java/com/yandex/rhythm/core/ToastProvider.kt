/*
 * Sends short user messages through one shared flow that the activity reads as toasts. Every show
 * variant ends in one of the two showToast calls. One wraps a plain string as Text.Localized and
 * the other wraps a string resource as Text.Res.
 */
package com.yandex.rhythm.core

import androidx.annotation.StringRes
import com.yandex.rhythm.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Short messages for the user; the activity shows each one as a toast while it is alive
 * ([toasts]).
 */
class ToastProvider {

    /**
     * There is no replay, so anything emitted while nobody collects is dropped at once. Once a
     * collector exists, up to 16 messages are buffered for it before emit suspends the caller.
     */
    private val messages = MutableSharedFlow<Text>(extraBufferCapacity = 16)

    val toasts: Flow<Text> = messages

    suspend fun showToast(text: String) = messages.emit(Text.Localized(text))

    suspend fun showToast(@StringRes textRes: Int) = messages.emit(Text.Res(textRes))

    suspend fun show(text: String) = showToast(text)

    suspend fun show(@StringRes textRes: Int) = showToast(textRes)

    suspend operator fun invoke(@StringRes textRes: Int) = showToast(textRes)

    suspend fun showCopied(label: String) = showToast("$label copied")

    suspend fun showError() = showToast(R.string.something_went_wrong_message)

    suspend fun showRestoreActionResult(@StringRes textRes: Int) = showToast(textRes)
}
