package app.collections

internal suspend fun CollectionsModel.invokeRequest(
    deleteRequest: suspend () -> Boolean
) {
    // The progress flag is cleared even on failure, but not if the request throws.
    updateState { copy(isInProgress = true) }
    val isSuccessful = deleteRequest()
    updateState { copy(isInProgress = false) }
    if (!isSuccessful) {
        toastProvider(R.string.error_message_body)
    }
}
