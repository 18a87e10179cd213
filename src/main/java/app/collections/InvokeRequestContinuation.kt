/*
 * Wraps a Boolean request in a progress indicator on the model state and shows a generic error
 * toast when it returns false.
 */
package app.collections

import com.yandex.rhythm.R

internal suspend fun CollectionsModel.invokeRequest(
    deleteRequest: suspend () -> Boolean
) {
    updateState { copy(isProgressVisible = true) }
    val isSuccessful = deleteRequest()
    updateState { copy(isProgressVisible = false) }
    if (!isSuccessful) {
        toastProvider(R.string.error_message_body)
    }
}
