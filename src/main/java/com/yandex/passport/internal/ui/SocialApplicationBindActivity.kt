/*
 * Runs the bind as a chain of two launched screens. onCreate either binds a given account or opens
 * the login, a successful login feeds bind, and bind opens the broker page, whose return ends the
 * activity. The relogin flag is set by chooseAccount and read by the login callback, and only
 * picks which analytics event reports the login. Every exit sets a result and finishes, and bind
 * loops back to the login when the account or its token is missing.
 */
package com.yandex.passport.internal.ui

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.common.exception.MissingMasterTokenException
import com.yandex.passport.internal.analytics.AnalyticsEvents.SocialApplicationBindEvent
import com.yandex.passport.internal.analytics.SocialApplicationBindReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.clientChooser
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.SocialApplicationBindProperties
import com.yandex.passport.internal.ui.browser.createIntent2
import com.yandex.passport.internal.ui.browser.getSocialRedirectPrefix
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binds the application [SocialApplicationBindProperties.applicationName] to an account (the
 * router's social-application-bind mode): the account that the properties name, or the one chosen
 * in the login, opens the sign-in service's broker page for the application in the browser with the
 * account's token. The broker's return with status "ok" is the bind done (RESULT_OK); any other
 * return ends it unbound (RESULT_CANCELED). An account whose token is gone signs in again first.
 */
internal class SocialApplicationBindActivity : AppCompatActivity() {

    private lateinit var properties: SocialApplicationBindProperties

    private lateinit var reporter: SocialApplicationBindReporter

    private var relogin = false

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity starts. Their callbacks run after onCreate, so the lateinit properties and reporter
     * are set by then.
     */
    private val login = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val outcome = LoginOutcome.from(result.data, result.resultCode)
        if (outcome is LoginOutcome.Success) {
            reporter.report(if (relogin) SocialApplicationBindEvent.relogined else SocialApplicationBindEvent.accountSelected)
            bind(Uid.fromPassportUid(outcome.uid))
        } else {
            reporter.report(SocialApplicationBindEvent.cancelled)
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * The broker's redirect comes back as the result intent's data URI. For example, RESULT_OK
     * with status=ok gives RESULT_OK, while RESULT_OK with status=error, or a return with no data
     * (reported as "cancelled"), gives RESULT_CANCELED.
     */
    private val browser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val status = result.data?.data?.getQueryParameter("status")
        reporter.report(SocialApplicationBindEvent.browserResult, "result_code" to result.resultCode)
        reporter.reportResult(status ?: "cancelled")
        setResult(if (result.resultCode == RESULT_OK && status == "ok") RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        properties = checkNotNull(intent.getParcelableExtra("passport-application-bind-properties"))
        reporter = SocialApplicationBindReporter(PassportDi.getPassportProcessGlobalComponent().analyticsTrackerWrapper)
        // After recreation, a pending login or browser result is delivered to the re-registered
        // launchers, so starting over here would open a second flow.
        if (savedInstanceState != null) return
        reporter.report(SocialApplicationBindEvent.start, "application_name" to properties.applicationName)
        properties.uid?.let(::bind) ?: chooseAccount(null)
    }

    /** Opens the login for the account to bind; with [uid] that account signs in again. */
    private fun chooseAccount(uid: Uid?) {
        // A null uid lets the user pick any account. A uid preselects that account, so the login
        // only signs it in again.
        relogin = uid != null
        val loginProperties = LoginProperties.Builder().apply {
            setFilter(properties.filter)
            setTheme(properties.theme)
            selectAccount(uid)
            analyticsSource = "passport/social_application_bind"
        }.build()
        login.launch(GlobalRouterActivity.createIntent(this, loginProperties, true, null, null))
    }

    private fun bind(uid: Uid) {
        val component = PassportDi.getPassportProcessGlobalComponent()
        lifecycleScope.launch {
            val account = withContext(Dispatchers.IO) {
                // The account list is read off the main thread. An account no longer on the device
                // falls back to a fresh account choice instead of ending the flow.
                component.accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            } ?: return@launch chooseAccount(null)
            val token = try {
                account.masterToken.requireValue()
            } catch (e: MissingMasterTokenException) {
                reporter.reportResult("relogin_required")
                // Passing the uid makes the next login a relogin of the same account, and on
                // success the login callback calls bind again.
                return@launch chooseAccount(uid)
            }
            val client = component.clientChooser.getFrontendClient(properties.filter.primaryEnvironment)
            // The page lives under the frontend client's base URL for the filter's primary
            // environment. retpath is the app's social redirect prefix, which the broker returns
            // to, and client_id is appended only when the properties carry one.
            val page = client.baseUrl.toUri().buildUpon()
                .appendEncodedPath("broker2/start")
                .appendQueryParameter("bind", "1")
                .appendQueryParameter("application", properties.applicationName)
                .appendQueryParameter("yandex_token", token)
                .appendQueryParameter("consumer", client.applicationDetails.primary)
                .appendQueryParameter("retpath", getSocialRedirectPrefix(this@SocialApplicationBindActivity))
                .appendQueryParameter("place", "query")
                .appendQueryParameter("display", "touch")
                .apply { properties.clientId?.let { appendQueryParameter("client_id", it) } }
                .build()
            browser.launch(createIntent2(this@SocialApplicationBindActivity, Uri.parse(page.toString()), null, false))
        }
    }
}
