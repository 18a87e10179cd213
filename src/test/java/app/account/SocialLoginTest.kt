package app.account

import android.net.Uri
import app.AppRun
import com.yandex.passport.internal.ui.domik.DomikActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A login whose only way in is a social network: the sign-in service offers that provider on the
 * identifier screen's start, and the SDK's social screen opens the provider's sign-in, the
 * service's broker page for it, through the SDK's browser screen in a browser. Coming back
 * without a result is as going back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SocialLoginTest {

    @Test
    fun socialOnlyLoginOpensItsProvidersBrokerPageInBrowser() {
        PassportServer().use { passport ->
            passport.addAccount("bob", "unused").socialProvider = "gg"
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.openSignIn()
                    run.type("edit_login", "bob")
                    run.tap("button_next")
                    run.settle(2000)
                    assertEquals("SocialBrowserActivity", run.follow()?.javaClass?.simpleName)
                    run.follow()
                    // The browser gets the broker's start page for Google on the sign-in service,
                    // which comes back to the app's social address.
                    val page = run.outside.single().data
                    assertNotNull(page)
                    page!!
                    assertEquals(Uri.parse(passport.baseUrl).authority, page.authority)
                    assertEquals("/broker2/start", page.path)
                    assertEquals("gg", page.getQueryParameter("provider"))
                    assertTrue(page.toString(), page.getQueryParameter("retpath")!!.endsWith(".passport://social/"))
                    // Back from the browser with nothing: as a back press on the social screen,
                    // which was the sign-in's only screen, the sign-in screens close.
                    run.settle(1000)
                    assertTrue(run.activity.toString(), run.activity !is DomikActivity)
                }
            }
        }
    }
}
