/*
 * Returns the passport API's current-account Result unchanged and leaves failure handling to the
 * caller.
 */
package app.account

class CurrentAccountCoroutine(private val accountManager: AccountManagerImpl) {
    suspend operator fun invoke(): Result<Any?> {
        val passportApi = accountManager.passportApi.get()
        return passportApi.getCurrentAccount()
    }
}
