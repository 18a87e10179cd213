package app.account

import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.sloth.ui.SlothJsApi
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowWebView
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The bouncer's web sign-in (sloth): on a device with a WebView, with the web flags on (their
 * defaults), the mansion opens the sign-in service's login page in the bouncer's sloth screen
 * instead of the native screens; the page's commands run as the session handles them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebSignInTest {

    /** [check] runs with the app started and [accounts] signed in once and logged out of this app. */
    private fun withApp(vararg accounts: String, check: (AppRun, PassportServer) -> Unit) {
        PassportServer().use { passport ->
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    // Without a WebView package the web sign-in stays off: the accounts sign in natively.
                    accounts.forEach { passport.addAccount(it, "secret1"); run.signInAndLogOutOfThisApp(it, "secret1") }
                    ShadowWebView.setCurrentWebViewPackage(PackageInfo())
                    check(run, passport)
                }
            }
        }
    }

    private fun AppRun.webView(): WebView {
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        return views(activity.window.decorView).filterIsInstance<WebView>().single()
    }

    /** The page posts [message] through its script bridge, as the page's script does. */
    private fun WebView.post(message: String) =
        (shadowOf(this).getJavascriptInterface("nativeAndroid") as SlothJsApi.WebAmJsInterface).postMessage(message)

    @Test
    fun addAccountOpensTheLoginPageAndItsCloseReturnsToTheList() {
        withApp("alice") { run, passport ->
            run.openBouncer()
            run.tap("passport_roundabout_add_new_title")
            run.settle(1000)
            assertEquals(run.dump(), "BouncerActivity", run.activity.javaClass.simpleName)
            val page = Uri.parse(shadowOf(run.webView()).lastLoadedUrl)
            assertEquals("127.0.0.1:${passport.port}", page.authority)
            assertEquals("/am/login", page.path)
            assertEquals("login", page.getQueryParameter("mode"))
            assertEquals("true", page.getQueryParameter("can_go_back"))

            run.webView().post("""{"method":"close"}""")
            run.settle(1000)
            assertNotNull(run.dump(), run.find("Accounts"))
        }
    }

    /** With no account to go back to, the page's close ends the login: the app stays logged out. */
    @Test
    fun firstLoginOpensTheLoginPageAndItsCloseCancelsTheLogin() {
        withApp { run, _ ->
            run.openBouncer()
            assertEquals("login", Uri.parse(shadowOf(run.webView()).lastLoadedUrl).getQueryParameter("mode"))
            run.webView().post("""{"method":"close"}""")
            run.settle(1000)
            assertTrue(run.dump(), run.activity is MainActivity)
            assertTrue(accountManager().authState.value is AuthState.LoggedOut)
        }
    }
}
