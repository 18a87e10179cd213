/*
 * Starts config loading when the main activity is created: one load right away, then one per
 * authState emission. All of this runs in the activity's lifecycle scope, so the work is cancelled
 * when the activity is destroyed.
 */
package app.startup2

import androidx.lifecycle.lifecycleScope
import app.account.AccountManagerImpl
import app.activity.ActivityCallback as ComponentCreatedListener
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

internal class ConfigUpdater(
    private val accountManager: AccountManagerImpl,
    private val configLoader: ConfigLoader,
    val dispatcher: CoroutineDispatcher,
) : ComponentCreatedListener {
    override fun onActivityCreated(activity: MainActivity) {
        activity.lifecycleScope.launch(dispatcher) {
            configLoader.load()
            // Reload the config on every account emission.
            accountManager.authState.collect {
                configLoader.load()
            }
        }
    }
}
