package app.account

import app.AppRun
import app.navigation2.NavigationAction
import com.yandex.rhythm.core.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A web page opened with auth while signed in: the app asks the login SDK for the page's
 * authorisation URL, the SDK trades the account's master token for a track at the sign-in
 * service, and the browser is sent to that track's page, which leads back to the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthUrlTest {

    @Test
    fun pageOpenedWithAuthGoesThroughTheAccountsWebSignIn() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")

                    val page = "https://example.org/help/page?from=app"
                    // A clickout with auth (a web deep link, a profile menu item) hands the router this action.
                    run.router().attach(
                        NavigationAction.OpenUrlWithAuthAction(NavigationAction.ClickoutData(Text.Localized(page), "deeplink")),
                        null,
                    )
                    run.settle(2000)

                    val opened = shadowOf(run.activity).nextStartedActivity
                    val url = opened?.data ?: error("no page opened")
                    assertEquals("127.0.0.1:${passport.port}", url.authority)
                    assertEquals("/auth/session", url.path)
                    val trackId = url.getQueryParameter("track_id")!!
                    // The service opened the track for this page, with the account's master token.
                    assertEquals(page, passport.retpathOfTrack(trackId))
                    assertTrue(passport.log.toString(), passport.log.any { it.startsWith("POST 1/bundle/auth/x_token") })
                }
            }
        }
    }
}
