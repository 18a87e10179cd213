package app.passport

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import app.AppRun
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.impl.PassportIntentFactory
import com.yandex.passport.internal.impl.UserMenuContract
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivity
import org.junit.Assert.assertEquals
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

    @Test
    fun userMenuLoadsItsStartPageFromTheSignInService() {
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
                    val webView = views(menu.window.decorView).filterIsInstance<WebView>().single()
                    val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
                    assertEquals("127.0.0.1:${passport.port}", page.authority)
                    assertEquals("/am/login", page.path)
                    assertEquals("user_menu", page.getQueryParameter("mode"))
                    assertEquals("dark", page.getQueryParameter("theme"))
                }
            }
        }
    }
}
