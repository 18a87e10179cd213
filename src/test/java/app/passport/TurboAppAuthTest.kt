package app.passport

import android.app.Activity
import android.net.Uri
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import app.account.passportUi
import app.account.open
import app.account.post
import app.account.signIn
import app.account.webView
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportTurboAppAuthProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.impl.PassportUiApiImpl
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity
import com.yandex.passport.internal.ui.authsdk.AuthSdkProperties
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkResult
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.passport.PassportServer
import app.AppRun

/**
 * A turbo app's authorization (`RouterMode.TURBO_APP_AUTH`): the SDK's turbo launcher on the app's
 * activity opens the router, which opens the auth SDK's permission screen for the signed-in
 * account; "allow" grants the scopes and hands back the session's JWT. Nothing in the app launches
 * it, so the test launches the app's launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class TurboAppAuthTest {

    /** Opens the turbo app's permission screen for signed-in alice, as the SDK's launcher does, and hands it to [check]. */
    private fun openPermissionScreen(check: (AppRun, PassportServer, Long, Activity) -> Unit) {
        PassportServer().use { passport ->
            val alice = passport.addAccount("alice", "secret1")
            passport.addApplication("turbo-client", "Turbo shop")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    @Suppress("UNCHECKED_CAST")
                    val launcher = PassportUiApiImpl::class.java.getDeclaredField("authLauncher")
                        .apply { isAccessible = true }.get(run.passportUi()) as ActivityResultLauncher<PassportTurboAppAuthProperties>
                    launcher.launch(object : PassportTurboAppAuthProperties {
                        override val theme = PassportTheme.LIGHT
                        override val environment = Environment.PRODUCTION
                        override val uid = Uid.create(Environment.PRODUCTION, alice.uid)
                        override val packageName: String? = null
                        override val signature: String? = null
                        override val scopes = listOf("login:email")
                        override val clientId = "turbo-client"
                        override val turboAppIdentifier = "https://turbo.example/shop"
                    })
                    run.settle(500)
                    assertTrue(run.follow() is GlobalRouterActivity)
                    run.settle(500)
                    val screen = run.follow()!!
                    assertEquals("AuthSdkActivity", screen.javaClass.simpleName)
                    run.settle(2000)
                    check(run, passport, alice.uid, screen)
                }
            }
        }
    }

    @Test
    fun permissionScreenGrantsTheScopesAndReturnsTheJwt() {
        openPermissionScreen { run, passport, uid, _ ->
            assertTrue(run.dump(), run.find("Turbo shop") != null || run.dump().contains("Turbo shop"))
            run.tap("button_accept")
            run.settle(2000)
            assertTrue(run.dump(), run.activity is MainActivity)
            val jwt = (run.passportUi().authResultFlow.replayCache.last() as Result<*>).getOrThrow() as String
            val claims = JSONObject(String(Base64.decode(jwt.split('.')[1], Base64.URL_SAFE)))
            assertEquals(uid, claims.getLong("uid"))
            assertEquals(setOf("login:email"), passport.grantedScopes("alice", "turbo-client"))
        }
    }

    /**
     * Restarts the flow in sloth for alice (as the login outcome does, `TaggedCallback` tag 4) and
     * hands [check] the sloth screen once its page is shown.
     */
    private fun openSlothScreen(check: (AppRun, PassportServer, Uid, AuthSdkSlothActivity) -> Unit) {
        openPermissionScreen { run, passport, uid, screen ->
            val activity = screen as AuthSdkActivity
            val alice = Uid.create(Environment.PRODUCTION, uid)
            activity.slothLauncher.launch(AuthSdkProperties.Factory.fromActivity(activity, activity.intent.extras!!).toSlothParams(alice))
            val sloth = run.follow() as AuthSdkSlothActivity
            run.settle(2000)
            check(run, passport, alice, sloth)
        }
    }

    /** The result that the SDK reads from the finished sloth screen, through its contract. */
    private fun resultOf(sloth: AuthSdkSlothActivity): AuthSdkResult =
        AuthSdkSlothActivity.AuthSdkSlothActivityContract().parseResult(shadowOf(sloth).resultCode, shadowOf(sloth).resultIntent)

    /**
     * The sloth screen shows the session's page, and the page's finish with the granted token ends
     * the screen with that token as its result.
     */
    @Test
    fun slothScreenShowsThePageAndEndsWithTheGrantedToken() {
        openSlothScreen { run, passport, _, sloth ->
            assertEquals("127.0.0.1:${passport.port}", Uri.parse(shadowOf(run.webView()).lastLoadedUrl).authority)
            run.webView().open("${passport.baseUrl}/am/finish?status=ok#access_token=tok1&token_type=bearer&expires_in=3600")
            run.settle(1000)
            assertTrue(sloth.isFinishing)
            assertEquals(AuthSdkResult.SuccessResult("tok1", "bearer", 3600), resultOf(sloth))
        }
    }

    /** A finish page without the token's lifetime shows the fatal-error dialog instead of hanging. */
    @Test
    fun slothFinishWithoutExpiryShowsTheErrorDialog() {
        openSlothScreen { run, passport, _, _ ->
            run.webView().open("${passport.baseUrl}/am/finish?status=ok#access_token=tok1&token_type=bearer")
            run.settle(1000)
            assertTrue(run.dump(), ShadowDialog.getLatestDialog()?.isShowing == true)
        }
    }

    /** The page's "choose account" command ends the screen with the account that it was opened for. */
    @Test
    fun slothPageChooseAccountEndsTheScreenWithItsAccount() {
        openSlothScreen { run, _, alice, sloth ->
            run.webView().post("""{"method":"chooseAccount"}""")
            run.settle(1000)
            assertTrue(sloth.isFinishing)
            assertEquals(AuthSdkResult.ChooseAccount(alice), resultOf(sloth))
        }
    }
}
