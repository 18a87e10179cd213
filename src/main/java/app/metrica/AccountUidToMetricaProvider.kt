/*
 * Keeps the analytics user id in step with business login. For each created activity, it collects
 * the account's business state on the IO dispatcher for as long as that activity's lifecycle scope
 * lives.
 */
package app.metrica

import androidx.lifecycle.lifecycleScope
import app.account.AccountManagerImpl
import app.auth.BusinessAuthState
import app.activity.ActivityCallback as ComponentCreatedListener
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import metrica.MetricaInitializerImpl

internal class AccountUidToMetricaProvider(
    private val accountManager: AccountManagerImpl,
    private val metricaInitializer: MetricaInitializerImpl,
) : ComponentCreatedListener {

    override fun onActivityCreated(activity: MainActivity) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            accountManager.businessState.collect { state ->
                when (state) {
                    is BusinessAuthState.BusinessLoggedIn -> metricaInitializer.setUserId(state.passportPrivateId)
                    is BusinessAuthState.BusinessLoggedOut -> metricaInitializer.setUserId(null)
                    // An unknown state keeps the last user id rather than clearing it.
                    BusinessAuthState.BusinessUnknown -> {}
                }
            }
        }
    }
}
