package app.passport

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import app.AppRun
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.impl.PassportIntentFactory
import com.yandex.passport.internal.impl.UserMenuContract
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivity
import com.yandex.passport.sloth.ui.SlothJsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The SDK's user menu (its contract's screen) opens a sloth session without a page of its own:
 * the session's start page is the user menu page of the sign-in service that the SDK is pointed
 * at, and it loads in the menu's sloth screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class UserMenuTest {

    /** Opens the SDK's user menu through its contract, as an app does, and hands it and its web view to [check]. */
    private fun openUserMenu(check: (AppRun, PassportServer, UserMenuActivity, WebView) -> Unit) {
        BackendServer().use { backend ->
            PassportServer().use { passport ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(2000)
                    val app = RuntimeEnvironment.getApplication()
                    val intent = UserMenuContract(PassportIntentFactory(app))
                        .createIntent(app, UserMenuProperties(PassportTheme.DARK, Environment.PRODUCTION))
                    val menu = Robolectric.buildActivity(UserMenuActivity::class.java, intent).setup().get()
                    run.settle(1000)

                    fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
                    check(run, passport, menu, views(menu.window.decorView).filterIsInstance<WebView>().single())
                }
            }
        }
    }

    /** The result that the app reads from the finished menu, through the SDK's contract. */
    private fun resultOf(menu: UserMenuActivity): AuthResult =
        UserMenuContract(PassportIntentFactory(RuntimeEnvironment.getApplication())).parseResult(shadowOf(menu).resultCode, shadowOf(menu).resultIntent)

    @Test
    fun userMenuLoadsItsStartPageFromTheSignInService() {
        openUserMenu { _, passport, _, webView ->
            val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
            assertEquals("127.0.0.1:${passport.port}", page.authority)
            assertEquals("/am/login", page.path)
            assertEquals("user_menu", page.getQueryParameter("mode"))
            assertEquals("dark", page.getQueryParameter("theme"))
        }
    }

    /** The page posts [message] through its script bridge, as the page's script does. */
    private fun WebView.post(message: String) =
        (shadowOf(this).getJavascriptInterface("nativeAndroid") as SlothJsApi.WebAmJsInterface).postMessage(message)

    /**
     * A menu item that the page finishes with (its performer hands it on as a menu event) ends the
     * menu with that item as the app's result.
     */
    @Test
    fun userMenuPageItemEndsTheMenuWithTheItem() {
        openUserMenu { run, _, menu, webView ->
            webView.post("""{"method":"finishWithItem","data":{"itemName":"settings","result":"opened"}}""")
            run.settle(500)
            assertTrue(menu.isFinishing)
            assertEquals(AuthResult.Item("settings", "opened"), resultOf(menu))
        }
    }

    /** The page's "close" ends the session, and the menu ends as cancelled. */
    @Test
    fun userMenuPageCloseCancelsTheMenu() {
        openUserMenu { run, _, menu, webView ->
            webView.post("""{"method":"close"}""")
            run.settle(500)
            assertTrue(menu.isFinishing)
            assertEquals(AuthResult.Cancelled, resultOf(menu))
        }
    }

    /** A command that the SDK does not know is the page's error: the menu ends as failed, naming it. */
    @Test
    fun userMenuUnknownPageCommandFailsTheMenu() {
        openUserMenu { run, _, menu, webView ->
            webView.post("""{"method":"noSuchCommand"}""")
            run.settle(500)
            assertTrue(menu.isFinishing)
            val result = resultOf(menu) as AuthResult.Error
            assertTrue(result.throwable.message!!, result.throwable.message!!.startsWith("noSuchCommand"))
        }
    }

    /**
     * A sign-in command of the page is not the menu's: the menu's error views show it, and their
     * button ends the menu as failed.
     */
    @Test
    fun userMenuPageSignInCommandShowsTheErrorAndItsButtonFailsTheMenu() {
        openUserMenu { run, _, menu, webView ->
            webView.post("""{"method":"samlSsoAuthAuthenticate","data":{"samlSsoUrl":"https://sso.example/saml"}}""")
            run.settle(500)
            assertFalse(menu.isFinishing)
            val errorViews = menu.component.uiController.ui.slab.slabUi
            assertEquals(View.VISIBLE, errorViews.root.visibility)
            assertEquals(View.VISIBLE, errorViews.button.visibility)
            errorViews.button.performClick()
            run.settle(500)
            assertTrue(menu.isFinishing)
            val result = resultOf(menu) as AuthResult.Error
            assertTrue(result.throwable.message!!, result.throwable.message!!.contains("not supported at user menu sloth"))
        }
    }
}
