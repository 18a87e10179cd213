/*
 * Requests the current account and rethrows any failure for the scope's exception handler.
 */
package app.account

class WarmUpCoroutine(private val warmUp: PassportWarmUp) {
    suspend operator fun invoke() {
        warmUp.passportApi.getCurrentAccount().getOrThrow()
    }
}
