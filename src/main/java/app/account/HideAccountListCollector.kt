package app.account

import com.yandex.passport.api.K_2
import kotlinx.coroutines.flow.FlowCollector

class HideAccountListCollector(
    val manager: AutoLoginManager
) : FlowCollector<K_2> {
    override suspend fun emit(value: K_2) {
        // Every emission hides the account list, whatever its value.
        manager.accountManager.setAccountListVisible(false)
    }
}
