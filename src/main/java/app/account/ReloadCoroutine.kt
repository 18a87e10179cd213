package app.account

/**
 * Suspends for as long as the reload flow emits.
 */
suspend fun AutoLoginManager.reloadCoroutine() {
    passportClient.bindFlow.collect(ReloadCollector(this@reloadCoroutine))
}
