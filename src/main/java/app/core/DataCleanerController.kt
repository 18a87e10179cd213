/*
 * Runs the data cleaner each time the account's auth state emits a logged-in state, collecting on
 * the given dispatcher while the activity's lifecycle scope lives.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import app.account.AccountManagerImpl
import app.activity.ActivityCallback
import app.auth.AuthState
import app.collections.dao.DataCleaner
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DataCleanerController(
    private val dataCleaner: DataCleaner,
    private val accountManager: AccountManagerImpl,
    private val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
) : ActivityCallback {

    override fun onActivityCreated(activity: MainActivity) {
        activity.lifecycleScope.launch(dispatcher) {
            accountManager.authState.collect { auth ->
                if (auth is AuthState.LoggedIn) {
                    // The cleaning runs in a fresh scope on the cleaner's own dispatcher, so it is
                    // not cancelled together with the activity.
                    CoroutineScope(dataCleaner.dispatcher).launch {
                        dataCleaner.clean()
                    }
                }
            }
        }
    }
}
