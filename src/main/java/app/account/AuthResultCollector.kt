package app.account

import app.auth.AuthStatus
import com.yandex.passport.api.q_2
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import analytics.Analytics
import analytics.report

class AuthResultCollector(
    val manager: AutoLoginManager
) : FlowCollector<q_2> {
    override suspend fun emit(value: q_2) {
        // e_2 is the only result that marks the user authorized, and it skips the common
        // unauthorized step below.
        if (value is q_2.e_2) {
            manager.accountManager.setAuthStatus(AuthStatus.Authorized)
            return
        }
        // Each remaining result reports its own metric or error before falling through to mark
        // unauthorized.
        when (value) {
            q_2.a_2 -> {
                val reporter = manager.reporter
                // A cancelled login is a plain event, not an error.
                reporter.metrics.report(reporter.events.path("app", "login").v1("cancelled", null))
                if (Logger.isEnabled()) {
                    Logger.i("PassportUi", "Login cancelled")
                }
            }
            is q_2.c_2 -> {
                // The failure cause in value.a goes to both metrics and the log.
                manager.reporter.reportLoginFailed(value.a)
                if (Logger.isEnabled()) {
                    Logger.e("PassportUi", "Login failed", value.a)
                }
            }
            q_2.d_2 -> {
                manager.reporter.metrics.report(
                    "Authorization was forbidden",
                    "authorization_forbidden",
                    "auth",
                    Analytics.AnalyticsLevel.ERROR
                )
                if (Logger.isEnabled()) {
                    Logger.w("PassportUi", "Login forbidden")
                }
            }
            is q_2.f_2 -> {
                // The purpose from value.b is attached so unsupported results can be told apart.
                manager.reporter.metrics.report(
                    "Authorization failed with unsupported open url result",
                    "unsupported_open_url_result",
                    "auth",
                    Analytics.AnalyticsLevel.ERROR,
                    params = mapOf("purpose" to value.b)
                )
                if (Logger.isEnabled()) {
                    Logger.w("PassportUi", "Unsupported open url result")
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Reached by every branch except e_2.
        manager.accountManager.setAuthStatus(AuthStatus.Unauthorized)
    }
}
