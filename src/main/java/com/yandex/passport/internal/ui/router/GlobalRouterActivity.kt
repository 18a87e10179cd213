package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.LoginResultConverter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.links.LinksHandlingActivity
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.sloth.toAccountEnvironment
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity
import com.yandex.passport.internal.ui.SocialApplicationBindActivity
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivity
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity
import com.yandex.passport.internal.ui.social.SocialBindActivity
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams

/**
 * The single entry point of the login SDK's screens: an intent names a [RouterMode] and carries the
 * bundle of properties that mode reads; the screen's outcome comes back as this activity's result.
 */
class GlobalRouterActivity : AppCompatActivity() {

    companion object {
        const val KEY_ROUTER_MODE = "passport-router-mode"
        const val KEY_LOGIN_PROPERTIES = "passport-login-properties"
        const val KEY_ROUTE_NAME = "passport-route-name"
        const val KEY_ROUTE_FLAGS = "passport-route-flags"
        const val KEY_ANIMATE_CLOSE = "passport-animate-close"
        private const val REQUEST_LOGIN = 1
        private const val REQUEST_LOGOUT = 2
        private const val REQUEST_DELETE_ACCOUNT = 3
        private const val REQUEST_NOT_AUTHORIZED = 4
        private const val REQUEST_SET_CURRENT_ACCOUNT = 5
        private const val REQUEST_AUTH_BY_QR = 6
        private const val REQUEST_CONFIRM_QR = 7
        private const val REQUEST_SOCIAL_BIND = 8
        private const val REQUEST_TURBO_APP_AUTH = 9
        private const val REQUEST_SOCIAL_APPLICATION_BIND = 10

        /** Opens the screen of [mode] with the properties in [bundle]. */
        @JvmStatic
        fun createIntent(context: Context, mode: RouterMode, bundle: Bundle): Intent =
            Intent(context, GlobalRouterActivity::class.java)
                .putExtra(KEY_ROUTER_MODE, mode.name)
                .putExtras(bundle)

        /**
         * Opens login with [loginProperties]; [routeName] tells which entry started it (e.g.
         * "Login", "BindPhone") and [flags] travel with it.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, loginProperties: LoginProperties, routeName: String? = null, flags: Int = 0): Intent =
            createIntent(
                context,
                RouterMode.LOGIN,
                bundleOf(
                    KEY_LOGIN_PROPERTIES to loginProperties,
                    KEY_ROUTE_NAME to routeName,
                    KEY_ROUTE_FLAGS to flags,
                )
            )

        /**
         * Opens login with [loginProperties]; [animateClose] asks the screen to close with the
         * smooth-close animation, and [extras], when given, travel with the intent too.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            loginProperties: LoginProperties,
            animateClose: Boolean,
            routeName: String?,
            extras: Bundle?,
        ): Intent =
            createIntent(context, loginProperties, routeName).apply {
                putExtra(KEY_ANIMATE_CLOSE, animateClose)
                extras?.let { putExtras(it) }
            }

        @JvmStatic
        fun createLoginIntent(context: Context, loginProperties: LoginProperties, routeName: String): Intent =
            createIntent(context, loginProperties, routeName)
    }

    /**
     * Login opens the bouncer (the account list or the sign-in screens) with the login properties;
     * its login outcome comes back through [onActivityResult]. Logout opens the logout sheet with the logout
     * properties, delete-account the delete-forever screen and account-not-authorized its screen,
     * each with its properties, set-current-account the set-current-account challenge screen, auth-by-QR
     * the QR sign-in page in a standalone sloth screen, confirm-QR the QR link's card for an account
     * (the links screen), social-bind the provider's bind page in the browser (the social-bind
     * screen), turbo-app-auth the auth SDK's permission screen with the turbo app's properties,
     * social-application-bind the application's bind page in the browser (its bind screen); their
     * results are handed back as they are. Other modes have no screen here and end as failed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val loginProperties = intent.extras?.getParcelable<LoginProperties>(KEY_LOGIN_PROPERTIES)
        if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.LOGIN.name && loginProperties != null) {
            val bouncer = Intent(this, BouncerActivity::class.java)
                .putExtra(BouncerActivity.KEY_LOGIN_PROPERTIES, loginProperties)
            @Suppress("DEPRECATION")
            startActivityForResult(bouncer, REQUEST_LOGIN)
        } else if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.LOGOUT.name) {
            val sheet = Intent(this, LogoutBottomSheetActivity::class.java).putExtras(intent)
            @Suppress("DEPRECATION")
            startActivityForResult(sheet, REQUEST_LOGOUT)
        } else if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.DELETE_ACCOUNT.name) {
            val screen = Intent(this, DeleteForeverActivity::class.java).putExtras(intent)
            @Suppress("DEPRECATION")
            startActivityForResult(screen, REQUEST_DELETE_ACCOUNT)
        } else if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.ACCOUNT_NOT_AUTHORIZED.name) {
            val screen = Intent(this, AccountNotAuthorizedActivity::class.java).putExtras(intent)
            @Suppress("DEPRECATION")
            startActivityForResult(screen, REQUEST_NOT_AUTHORIZED)
        } else if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.SET_CURRENT_ACCOUNT.name) {
            val screen = Intent(this, SetCurrentAccountActivity::class.java).putExtras(intent)
            @Suppress("DEPRECATION")
            startActivityForResult(screen, REQUEST_SET_CURRENT_ACCOUNT)
        } else if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.AUTH_BY_QR.name) {
            val properties = checkNotNull(intent.getParcelableExtra<AuthByQrProperties>("passport-auth-by-qr-properties"))
            val params = SlothParams(SlothAction.AuthQr, properties.environment.toAccountEnvironment())
            @Suppress("DEPRECATION")
            startActivityForResult(StandaloneSlothActivity.SlothResultContract().createIntent(this, params), REQUEST_AUTH_BY_QR)
        } else if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.CONFIRM_QR_AUTHORIZATION.name) {
            val screen = Intent(this, LinksHandlingActivity::class.java).setData(intent.getParcelableExtra("URI"))
            @Suppress("DEPRECATION")
            startActivityForResult(screen, REQUEST_CONFIRM_QR)
        } else if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.SOCIAL_BIND.name) {
            val screen = Intent(this, SocialBindActivity::class.java).putExtras(intent)
            @Suppress("DEPRECATION")
            startActivityForResult(screen, REQUEST_SOCIAL_BIND)
        } else if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.TURBO_APP_AUTH.name) {
            val screen = Intent(this, AuthSdkActivity::class.java).putExtras(intent)
            @Suppress("DEPRECATION")
            startActivityForResult(screen, REQUEST_TURBO_APP_AUTH)
        } else if (intent.getStringExtra(KEY_ROUTER_MODE) == RouterMode.SOCIAL_APPLICATION_BIND.name) {
            val screen = Intent(this, SocialApplicationBindActivity::class.java).putExtras(intent)
            @Suppress("DEPRECATION")
            startActivityForResult(screen, REQUEST_SOCIAL_APPLICATION_BIND)
        } else {
            finishWith(LoginOutcome.Failure(IllegalStateException("Unsupported route: " + intent.getStringExtra(KEY_ROUTER_MODE))))
        }
    }

    /** The opened screen's result is handed back as it is (the bouncer's is the login outcome). */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOGIN || requestCode == REQUEST_LOGOUT || requestCode == REQUEST_DELETE_ACCOUNT ||
            requestCode == REQUEST_NOT_AUTHORIZED || requestCode == REQUEST_SET_CURRENT_ACCOUNT ||
            requestCode == REQUEST_AUTH_BY_QR || requestCode == REQUEST_CONFIRM_QR || requestCode == REQUEST_SOCIAL_BIND ||
            requestCode == REQUEST_TURBO_APP_AUTH || requestCode == REQUEST_SOCIAL_APPLICATION_BIND
        ) {
            // An account signed in by QR becomes the current one, as one signed in by the bouncer does.
            val outcome = if (requestCode == REQUEST_AUTH_BY_QR) LoginOutcome.from(data, resultCode) else null
            if (outcome is LoginOutcome.Success) {
                PassportDi.getPassportProcessGlobalComponent().currentAccountManager.setCurrentAccount(Uid.fromPassportUid(outcome.uid))
            }
            setResult(resultCode, data)
            finish()
        }
    }

    private fun finishWith(outcome: LoginOutcome) {
        val activityResult = LoginResultConverter.toActivityResult(outcome)
        setResult(activityResult.resultCode, activityResult.data)
        finish()
    }

    /** Whether the intent that opened this screen asked it to close with the smooth-close animation. */
    fun shouldAnimateClose(): Boolean = intent?.getBooleanExtra(KEY_ANIMATE_CLOSE, false) ?: false
}
