package app.passport

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.AppRun
import app.account.finishPage
import app.account.passportUi
import app.account.post
import app.account.webView
import app.account.withApp
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.PassportAuthByQrProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.impl.PassportUiApiImpl
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Login by QR (`RouterMode.AUTH_BY_QR`): the SDK's QR launcher on the app's activity opens the
 * router, which opens the QR sign-in page of the sign-in service in a standalone sloth screen; the
 * page's commands end it. Nothing in the app launches it, so the test launches the app's launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthByQrTest {

    private fun AppRun.openAuthByQr() {
        @Suppress("UNCHECKED_CAST")
        val launcher = PassportUiApiImpl::class.java.getDeclaredField("authorizeQrLauncher")
            .apply { isAccessible = true }.get(passportUi()) as ActivityResultLauncher<PassportAuthByQrProperties>
        launcher.launch(object : PassportAuthByQrProperties {
            override val environment = Environment.PRODUCTION
            override fun theme() = PassportTheme.LIGHT
            override fun isHeaderVisible() = true
            override fun isSocialEnabled() = false
            override fun isAutoFinish() = true
            override fun topMargin() = 0
            override fun bottomMargin() = 0
            override fun isRememberMe() = true
            override fun loginHint(): String? = null
        })
        settle(500)
        assertTrue(follow() is GlobalRouterActivity)
        settle(500)
        assertEquals("StandaloneSlothActivity", follow()?.javaClass?.simpleName)
        settle(1000)
    }

    /** The page loads from the sign-in service; its close dismisses the login, its session signs the account in. */
    @Test
    fun qrLoginPageLoadsAndItsCloseOrSessionEndsTheLogin() {
        withApp { run, passport ->
            val alice = passport.addAccount("alice", "secret1")
            run.openAuthByQr()
            val page = Uri.parse(shadowOf(run.webView()).lastLoadedUrl)
            assertEquals("127.0.0.1:${passport.port}", page.authority)
            assertEquals("auth_qr", page.getQueryParameter("mode"))
            run.webView().post("""{"method":"close"}""")
            run.settle(1000)
            assertTrue(run.dump(), run.activity is MainActivity)
            assertEquals(LoginOutcome.Dismissed, run.passportUi().loginFlow.replayCache.last())

            run.openAuthByQr()
            run.finishPage(passport, "alice", "ok")
            assertTrue(run.dump(), run.activity is MainActivity)
            val outcome = run.passportUi().loginFlow.replayCache.last()
            assertEquals(outcome.toString(), alice.uid, (outcome as LoginOutcome.Success).uid.getValue())
            // The account signed in by QR is the current one now.
            assertEquals(alice.uid, PassportDi.getPassportProcessGlobalComponent().currentAccountManager.getCurrentUid()?.getValue())
        }
    }
}
