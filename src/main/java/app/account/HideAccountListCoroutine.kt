package app.account

/**
 * Suspends for as long as the hide flow emits.
 */
suspend fun AutoLoginManager.hideAccountListCoroutine() {
    passportClient.logoutFlow.collect(HideAccountListCollector(this@hideAccountListCoroutine))
}
