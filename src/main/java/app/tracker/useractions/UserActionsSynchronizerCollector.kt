/*
 * On each business auth emission, compares the synchronizer's stored user id with the current
 * account id. On a change, it stores the new id and cancels the running sync job. The emitted
 * value itself is ignored.
 */
package app.tracker.useractions

import app.auth.BusinessAuthState
import kotlinx.coroutines.flow.FlowCollector

internal class UserActionsSynchronizerCollector(
    private val instance: UserActionsSynchronizer,
) : FlowCollector<BusinessAuthState> {

    override suspend fun emit(value: BusinessAuthState) {
        if (instance.userId != instance.accountManager.getPassportAccountId()) {
            instance.userId = instance.accountManager.getPassportAccountId()

            // Пользователь сменился — отменяем текущую синхронизацию
            instance.syncJob?.cancel()
        }
    }
}
