/*
 * Collects the model's auth state flow into an AccountChangesCollector, suspending while the flow
 * runs.
 */
package business.profile2

internal class AccountChangesObserver(
    private val model: BusinessProfileModel
) {
    suspend fun observe() {
        model.accountManager.authState.collect(AccountChangesCollector(model))
    }
}
