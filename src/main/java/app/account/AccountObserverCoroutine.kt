package app.account

/**
 * Suspends for as long as the flow keeps emitting.
 */
suspend fun AutoLoginManager.accountObserverCoroutine() {
    passportApi.g().collect(SetCurrentAccountCollector(this@accountObserverCoroutine))
}
