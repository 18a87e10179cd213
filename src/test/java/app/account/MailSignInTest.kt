package app.account

import android.widget.EditText
import android.widget.TextView
import app.AppRun
import app.auth.AuthState
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The mail sign-in by password (GIMAP): a mail account of another mail server, on the device but
 * no longer signed in (its master token was revoked), is chosen in the bouncer's list; the social
 * screen for its provider opens the mail sign-in's screen with its address, the address's server
 * asks for the mailbox's password, and the password signs the account in. Its own class (see
 * [AccountReloginTest]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MailSignInTest {

    @Test
    fun aMailAccountSignsInAgainWithItsMailboxPassword() {
        PassportServer().use { passport ->
            passport.addAccount("carol@mail.example", "imap1").apply { aliasType = 12; socialProvider = "other" }
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signInAndLogOutOfThisApp("carol@mail.example", "imap1")
                    passport.revokeMasterTokens("carol@mail.example")

                    run.openBouncer()
                    run.tap((run.find("passport_roundabout_account_title") as TextView).text.toString())
                    run.settle(3000)
                    assertEquals(run.dump(), "DomikActivity", run.follow()?.javaClass?.simpleName)
                    run.settle(2000)
                    assertEquals(run.dump(), "MailGIMAPActivity", run.follow()?.javaClass?.simpleName)
                    run.settle(1000)
                    assertEquals("carol@mail.example", (run.find("edit_login") as EditText).text.toString())
                    // No known mail service hosts the address: its server's password is asked for.
                    run.tap("button_next")
                    run.settleUntil { run.find("edit_password") != null }
                    run.type("edit_password", "imap1")
                    run.tap("button_next")
                    run.settleUntil { run.activity is MainActivity && accountManager().authState.value is AuthState.LoggedIn }
                    assertTrue(run.dump(), accountManager().authState.value is AuthState.LoggedIn)
                    assertTrue(passport.log.any { it.startsWith("POST 1/bundle/mobile/auth/mailish/password") })
                }
            }
        }
    }
}
