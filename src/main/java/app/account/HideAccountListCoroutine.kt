package app.account

/**
 * Suspends for as long as the hide flow emits.
 */
suspend fun AutoLoginManager.hideAccountListCoroutine() {
    passportApi.f().collect(HideAccountListCollector(this@hideAccountListCoroutine))
}
