package app.account

/**
 * Suspends for as long as the flow keeps emitting.
 */
suspend fun AutoLoginManager.accountObserverCoroutine() {
    passportClient.autologinFlow.collect(SetCurrentAccountCollector(this@accountObserverCoroutine))
}
