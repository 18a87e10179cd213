/*
 * Each time an activity is created, launches a coroutine in its lifecycle scope that collects the
 * current account flow, resetting the shared ads loader on every emission until that scope is
 * cancelled.
 */
package ads

import androidx.lifecycle.lifecycleScope
import app.account.AccountManagerImpl
import app.coroutines.CoroutineDispatchers
import app.activity.ActivityCallback as ActivityListener
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.launch

class AdsLoaderResetController(
    val accountManager: AccountManagerImpl,
    val adsLoader: AdsLoader,
    val dispatcher: CoroutineDispatchers
) : ActivityListener {
    override fun onActivityCreated(activity: MainActivity) {
        activity.lifecycleScope.launch(dispatcher) {
            StartObservingAction.startObserving(this@AdsLoaderResetController)
        }
    }
}
