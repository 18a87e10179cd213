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
    fun reportError(passportAccountId: String, throwable: Throwable) =
        error("Failed to get authorization url: ", "authorization_url_failure", AUTH, throwable, url = passportAccountId)

    fun reportReloadError(throwable: Throwable) =
        error("Failed to reload account data: ", "account_reload_failure", AUTH, throwable)

    /** Autologin failed. */
    fun report(throwable: Throwable) = error("Autologin failed: ", "autologin_failure", AUTH, throwable)

    fun reportLoginFailed(throwable: Throwable) = error("Login failed: ", "login_failure", AUTH, throwable)

    fun reportPassportError(exception: PassportException) =
        error("Passport error: ", "passport_error", AUTH, exception)

    /** A navigation step of [source] failed. */
    fun reportError(throwable: Throwable, source: String) = error("Navigation failed: ", source, NAVIGATION, throwable)

    /** No app could open [url]. */
    fun reportOpenUrlError(url: String, exception: Throwable, additional: Map<String, String?>) =
        error("Failed to open url: ", "open_url_failure", NAVIGATION, exception, url = url, params = additional)

    /** An error of [service]: the message is [title] and the throwable's message. */
    private fun error(
        title: String,
        event: String,
        service: String,
        throwable: Throwable,
        url: String? = null,
        params: Map<String, String?> = emptyMap(),
    ) {
        analytics.report(
            title + throwable.message,
            event,
            service,
            Analytics.AnalyticsLevel.ERROR,
            url = url,
            throwable = throwable,
            params = params,
        )
    }

    private companion object {
        const val AUTH = "auth"
        const val NAVIGATION = "navigation"
    }
}
