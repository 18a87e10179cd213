package app.account

import app.auth.AuthStatus
import kotlinx.coroutines.flow.FlowCollector

class ReloadCollector(
    val manager: AutoLoginManager
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every emission marks the user authorized; the value is ignored.
        manager.accountManager.setAuthStatus(AuthStatus.Authorized)
    }
}
