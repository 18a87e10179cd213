package app.account

import com.yandex.passport.api.LogoutResult
import kotlinx.coroutines.flow.FlowCollector

class HideAccountListCollector(
    val manager: AutoLoginManager
) : FlowCollector<LogoutResult> {
    override suspend fun emit(value: LogoutResult) {
        // Every emission hides the account list, whatever its value.
        manager.accountManager.setAccountListVisible(false)
    }
}
