package app.reporting

import analytics.Analytics
import analytics.report
import com.yandex.passport.api.exception.PassportException

/**
 * Reports the failures of sign-in and of navigation to analytics as errors of the "auth" and
 * "navigation" services.
 */
class Reporter(val analytics: Analytics) {

    /** The authorisation URL for a web page could not be made. */
    fun reportError(passportAccountId: String, throwable: Throwable) {
        analytics.report(
            "Failed to get authorization url: " + throwable.message,
            "authorization_url_failure",
            AUTH,
            Analytics.AnalyticsLevel.ERROR,
            url = passportAccountId,
            throwable = throwable,
        )
    }

    fun reportReloadError(throwable: Throwable) {
        analytics.report(
            "Failed to reload account data: " + throwable.message,
            "account_reload_failure",
            AUTH,
            Analytics.AnalyticsLevel.ERROR,
            throwable = throwable,
        )
    }

    /** Autologin failed. */
    fun report(throwable: Throwable) {
        analytics.report(
            "Autologin failed: " + throwable.message,
            "autologin_failure",
            AUTH,
            Analytics.AnalyticsLevel.ERROR,
            throwable = throwable,
        )
    }

    fun reportLoginFailed(throwable: Throwable) {
        analytics.report(
            "Login failed: " + throwable.message,
            "login_failure",
            AUTH,
            Analytics.AnalyticsLevel.ERROR,
            throwable = throwable,
        )
    }

    fun reportPassportError(exception: PassportException) {
        analytics.report(
            "Passport error: " + exception.message,
            "passport_error",
            AUTH,
            Analytics.AnalyticsLevel.ERROR,
            throwable = exception,
        )
    }

    /** A navigation step of [source] failed. */
    fun reportError(throwable: Throwable, source: String) {
        analytics.report(
            "Navigation failed: " + throwable.message,
            source,
            NAVIGATION,
            Analytics.AnalyticsLevel.ERROR,
            throwable = throwable,
        )
    }

    /** No app could open [url]. */
    fun reportOpenUrlError(url: String, exception: Throwable, additional: Map<String, String?>) {
        analytics.report(
            "Failed to open url: " + exception.message,
            "open_url_failure",
            NAVIGATION,
            Analytics.AnalyticsLevel.ERROR,
            url = url,
            throwable = exception,
            params = additional,
        )
    }

    private companion object {
        const val AUTH = "auth"
        const val NAVIGATION = "navigation"
    }
}
