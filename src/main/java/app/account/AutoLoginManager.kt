package app.account

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.auth.AuthStatus
import app.di.ScopedProvider
import logging.Logger
import app.reporting.Reporter
import com.yandex.passport.api.D_2
import com.yandex.passport.api.c_2
import com.yandex.passport.api.g_2
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class AutoLoginManager(
    activity: MainActivity,
    val passportApi: c_2,
    val accountManager: AccountManagerImpl,
    val reporter: Reporter,
    val passportFilter: ScopedProvider<D_2>,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Tied to the activity lifecycle, so all four coroutines below stop when the activity is
     * destroyed.
     */
    val scope = activity.lifecycleScope
    /**
     * Created before init runs, since the launched coroutines receive this manager and may use the
     * client.
     */
    val passportClient: g_2 = passportApi.d(activity, scope)

    init {
        scope.launch { AccountObserverCoroutine(this@AutoLoginManager)() }
        scope.launch { AuthResultCoroutine(this@AutoLoginManager)() }
        scope.launch { ReloadCoroutine(this@AutoLoginManager)() }
        scope.launch { HideAccountListCoroutine(this@AutoLoginManager)() }
    }

    /**
     * Reports and emits the failure event first, so the warning log depends only on debug config.
     */
    suspend fun onAutologinFailure(throwable: Throwable) {
        reporter.report(throwable)
        accountManager.setAuthStatus(AuthStatus.AutoLoginFailed)
        if (Logger.isEnabled() && Logger.isEnabled()) {
            Log.w("PassportUi", "Autologin failed", throwable)
        }
    }
}
