package app.account

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.Account
import app.auth.AuthStatus
import app.di.ScopedProvider
import logging.Logger
import app.reporting.Reporter
import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.api.PassportUiApi
import com.yandex.passport.api.KPassportApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class AutoLoginManager(
    activity: AppCompatActivity,
    val passportApi: KPassportApi,
    val accountManager: AccountManagerImpl,
    val reporter: Reporter,
    val passportFilter: ScopedProvider<PageInsertAdapter>,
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
    val passportClient: PassportUiApi = passportApi.createPassportUiApi(activity, scope)

    /**
     * The login screens follow the activity's night mode.
     */
    private val darkTheme = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES

    init {
        scope.launch { accountObserverCoroutine() }
        scope.launch { authResultCoroutine() }
        scope.launch { reloadCoroutine() }
        scope.launch { hideAccountListCoroutine() }
    }

    /**
     * Opens the login screens; the outcome comes back through the auth result coroutine.
     */
    fun login() {
        passportClient.login(VisualPropertiesUpdater(darkTheme, this))
    }

    /**
     * Logs the current account out; the reload coroutine then reloads the account data.
     */
    fun logout() {
        scope.launch { logoutCoroutine() }
    }

    /**
     * Shows the login SDK's "account not authorized" screen for an account that is on the device
     * but has no usable token; a failure to show it is only reported.
     */
    fun onUnauthorizedAccount(account: Account) {
        runCatching {
            passportClient.showAccountNotAuthorized(LoginPropertiesConfigurator(darkTheme, account, this))
        }.onFailure { DispatchFunction(0, this).invoke(it) }
    }

    /**
     * Reports and emits the failure event first, so the warning log depends only on debug config.
     */
    suspend fun onAutologinFailure(throwable: Throwable) {
        reporter.report(throwable)
        accountManager.setAuthStatus(AuthStatus.AutoLoginFailed)
        if (Logger.isEnabled()) {
            Logger.w("PassportUi", "Autologin failed", throwable)
        }
    }
}
