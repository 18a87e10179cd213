package app.account

import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.children
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.sloth.ui.SlothJsApi
import com.yandex.rhythm.MainActivity
import android.content.Intent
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

/** [check] runs with the app started and [accounts] signed in once and logged out of this app. */
internal fun withApp(vararg accounts: String, check: (AppRun, PassportServer) -> Unit) {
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

internal fun AppRun.webView(): WebView {
    fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
    return views(activity.window.decorView).filterIsInstance<WebView>().single()
}

/** The page posts [message] through its script bridge, as the page's script does. */
internal fun WebView.post(message: String) =
    (shadowOf(this).getJavascriptInterface("nativeAndroid") as SlothJsApi.WebAmJsInterface).postMessage(message)

/** The page opens [url] as a link of its own, as the web view hands it to the screen. */
internal fun WebView.open(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
})

/** The page signs [login] in on the service and reaches its finish page with [status]. */
internal fun AppRun.finishPage(passport: PassportServer, login: String?, status: String) {
    login?.let { CookieManager.getInstance().setCookie(passport.baseUrl, "Session_id=${passport.webSignIn(it, "secret1")}") }
    assertTrue(webView().open("${passport.baseUrl}/am/finish?status=$status"))
    settle(3000)
}

/**
 * The bouncer's web sign-in (sloth): on a device with a WebView, with the web flags on (their
 * defaults), the mansion opens the sign-in service's login page in the bouncer's sloth screen
 * instead of the native screens; the page's commands run as the session handles them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebSignInTest {

    /** A finish page without a session of the service, or one that reports a failure, ends the login. */
    @Test
    fun aFinishPageWithoutASessionOrWithAFailureEndsTheLogin() {
        withApp { run, passport ->
            passport.addAccount("alice", "secret1")
            run.openBouncer()
            run.finishPage(passport, null, "ok")
            assertTrue(run.dump(), run.activity is MainActivity)
            assertEquals(AuthState.LoggedOut(false), accountManager().authState.value)

            run.openBouncer()
            run.finishPage(passport, "alice", "error")
            assertTrue(run.dump(), run.activity is MainActivity)
            assertEquals(AuthState.LoggedOut(false), accountManager().authState.value)
        }
    }

    /** A link of another site leaves the page; the page's own links stay in it. */
    @Test
    fun linksOfOtherSitesOpenOutsideAndTheServicesStayInThePage() {
        withApp { run, passport ->
            run.openBouncer()
            assertTrue(run.webView().open("${passport.baseUrl}/am/login?mode=register"))
            assertEquals("${passport.baseUrl}/am/login?mode=register", shadowOf(run.webView()).lastLoadedUrl)
            run.webView().open("https://example.org/help")
            run.follow()
            assertEquals("https://example.org/help", run.outside.last().dataString)
        }
    }

    /**
     * The page's commands: an error that the page finishes with ends the login; choosing another
     * account dismisses it; an outside url opens in the browser.
     */
    @Test
    fun thePagesCommandsEndTheLoginAndOpenUrlsOutside() {
        withApp { run, _ ->
            run.openBouncer()
            run.webView().post("""{"method":"finishWithUrl","data":{"code":"account.disabled","message":"disabled"}}""")
            run.settle(1000)
            assertTrue(run.dump(), run.activity is MainActivity)

            run.openBouncer()
            run.webView().post("""{"method":"chooseAccount"}""")
            run.settle(1000)
            assertTrue(run.dump(), run.activity is MainActivity)
            assertEquals(AuthState.LoggedOut(false), accountManager().authState.value)

            run.openBouncer()
            run.webView().post("""{"method":"openExternalUrl","data":{"url":"https://example.org/eula","isExternal":true,"isAuthUrlRequired":false}}""")
            run.settle(1000)
            run.follow()
            val opened = run.outside.lastOrNull()
            assertEquals(Intent.ACTION_VIEW, opened?.action)
            assertEquals("https://example.org/eula", opened?.dataString)
        }
    }

    /** The page's social button opens the provider's sign-in: the service's broker page in a browser. */
    @Test
    fun thePagesSocialButtonOpensTheProvidersSignIn() {
        withApp { run, passport ->
            run.openBouncer()
            run.webView().post("""{"method":"socialAuthAuthenticate","data":{"provider":"gg"}}""")
            run.settle(1000)
            assertEquals(run.dump(), "DomikActivity", run.follow()?.javaClass?.simpleName)
            run.settle(1000)
            assertEquals(run.dump(), "SocialBrowserActivity", run.follow()?.javaClass?.simpleName)
            run.follow()
            val page = run.outside.last().data!!
            assertEquals(Uri.parse(passport.baseUrl).authority, page.authority)
            assertEquals("/broker2/start", page.path)
            assertEquals("gg", page.getQueryParameter("provider"))
        }
    }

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
