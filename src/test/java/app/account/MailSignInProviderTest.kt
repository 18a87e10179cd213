/*
 * Drives one Robolectric run of the app against stub passport and backend servers. First, a mail
 * account is signed in and logged out of the app, and its master token is revoked, so that
 * choosing it in the bouncer leads into the mail sign-in screen. From there, a Gmail address is
 * typed in and the flow continues to the social browser screen. The test then checks that the
 * intent sent outside carries the broker start path for provider gg. Screens start asynchronously,
 * so each step waits with settle or settleUntil before following or asserting.
 */
package app.account

import android.widget.TextView
import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The mail sign-in's screen given an address of a mail service that has a sign-in of its own
 * (Gmail): the screen closes, and that service's sign-in opens, its broker page in the browser.
 * Its own class (see [AccountReloginTest]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MailSignInProviderTest {

    @Test
    fun anAddressOfAServiceWithItsOwnSignInOpensThatSignIn() {
        PassportServer().use { passport ->
            passport.addAccount("carol@mail.example", "imap1").apply { aliasType = 12; socialProvider = "other" }
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signInAndLogOutOfThisApp("carol@mail.example", "imap1")
                    // With its master token revoked, the device account no longer works as it is,
                    // so choosing it needs a sign-in again.
                    passport.revokeMasterTokens("carol@mail.example")
                    run.openBouncer()
                    run.tap((run.find("passport_roundabout_account_title") as TextView).text.toString())
                    run.settle(3000)
                    // Steps into the first started screen without checking it, so that the next
                    // follow reaches the mail sign-in screen that this one starts.
                    run.follow()
                    run.settle(2000)
                    assertEquals(run.dump(), "MailGIMAPActivity", run.follow()?.javaClass?.simpleName)
                    run.settle(1000)
                    run.type("edit_login", "carol@gmail.com")
                    run.tap("button_next")
                    // Waits until control is back in DomikActivity, which then starts the social
                    // browser screen for the address's service.
                    run.settleUntil { run.activity.javaClass.simpleName == "DomikActivity" }
                    run.settle(1000)
                    assertEquals(run.dump(), "SocialBrowserActivity", run.follow()?.javaClass?.simpleName)
                    run.follow()
                    // single() fails unless exactly one intent went outside; its data is the
                    // broker page's address.
                    val page = run.outside.single().data!!
                    assertEquals("/broker2/start", page.path)
                    assertEquals("gg", page.getQueryParameter("provider"))
                }
            }
        }
    }
}
