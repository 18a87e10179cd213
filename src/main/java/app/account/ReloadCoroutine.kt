package app.account

/**
 * Suspends for as long as the reload flow emits.
 */
suspend fun AutoLoginManager.reloadCoroutine() {
    passportApi.h().collect(ReloadCollector(this@reloadCoroutine))
}
