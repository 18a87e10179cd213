package app.account

/**
 * Suspends for as long as the auth result flow emits.
 */
suspend fun AutoLoginManager.authResultCoroutine() {
    passportClient.authFlow.collect(AuthResultCollector(this@authResultCoroutine))
}
