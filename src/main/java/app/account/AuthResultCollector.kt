package app.account

import app.auth.AuthStatus
import com.yandex.passport.api.LoginOutcome
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import analytics.Analytics
import analytics.report
import app.metrica.MetricaEventDataFactory

class AuthResultCollector(
    val manager: AutoLoginManager
) : FlowCollector<LoginOutcome> {
    override suspend fun emit(value: LoginOutcome) {
        // Success is the only result that marks the user authorized, and it skips the common
        // unauthorized step below.
        if (value is LoginOutcome.Success) {
            manager.accountManager.setAuthStatus(AuthStatus.Authorized)
            return
        }
        // Each remaining result reports its own metric or error before falling through to mark
        // unauthorized.
        when (value) {
            LoginOutcome.Dismissed -> {
                val reporter = manager.reporter
                // A cancelled login is a plain event, not an error.
                reporter.analytics.reportEvent2(MetricaEventDataFactory().create("app", "login").withEvent("cancelled", null))
                if (Logger.isEnabled()) {
                    Logger.i("PassportUi", "Login cancelled")
                }
            }
            is LoginOutcome.Failure -> {
                // The failure cause in value.throwable goes to both metrics and the log.
                manager.reporter.reportLoginFailed(value.throwable)
                if (Logger.isEnabled()) {
                    Logger.e("PassportUi", "Login failed", value.throwable)
                }
            }
            LoginOutcome.Aborted -> {
                manager.reporter.analytics.report(
                    "Authorization was forbidden",
                    "authorization_forbidden",
                    "auth",
                    Analytics.AnalyticsLevel.ERROR
                )
                if (Logger.isEnabled()) {
                    Logger.w("PassportUi", "Login forbidden")
                }
            }
            is LoginOutcome.OpenUrlResult -> {
                // The purpose from value.purpose is attached so unsupported results can be told apart.
                manager.reporter.analytics.report(
                    "Authorization failed with unsupported open url result",
                    "unsupported_open_url_result",
                    "auth",
                    Analytics.AnalyticsLevel.ERROR,
                    params = mapOf("purpose" to value.purpose)
                )
                if (Logger.isEnabled()) {
                    Logger.w("PassportUi", "Unsupported open url result")
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Reached by every branch except Success.
        manager.accountManager.setAuthStatus(AuthStatus.Unauthorized)
    }
}
