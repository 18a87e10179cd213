/*
 * When the main activity is created, collects the current account flow in the activity's lifecycle
 * scope and passes each value to AutoLoginManager.onUnauthorizedAccount.
 */
package account

import androidx.lifecycle.lifecycleScope
import app.account.AccountManagerImpl
import app.account.AutoLoginManager
import app.activity.ActivityCallback as ComponentCreatedListener
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.launch

class UnauthorizedAccountsReceiver(
    private val accountManager: AccountManagerImpl,
    private val passportUi: AutoLoginManager
) : ComponentCreatedListener {

    override fun onActivityCreated(activity: MainActivity) {
        // Collection stops when the lifecycle scope is cancelled at destroy, and a recreated
        // activity starts its own collector.
        activity.lifecycleScope.launch {
            accountManager.currentAccount
                .collect { accountData ->
                    passportUi.onUnauthorizedAccount(accountData)
                }
        }
    }
}
