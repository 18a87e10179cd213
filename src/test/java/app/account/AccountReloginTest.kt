package app.account

import android.widget.TextView
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.internal.ui.domik.DomikActivity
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
 * The relogin from the bouncer's account list: when the chosen account's client token cannot be
 * had (its master token was revoked), the native sign-in opens for that account alone, the app
 * stays logged out, and back returns to the list. Its own class (a fresh JVM): the SDK keeps the
 * invalid master token's account in process-wide state that outlives a test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountReloginTest {

    @Test
    fun choosingAnAccountWhoseTokenWasRevokedOpensTheSignInForIt() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signInAndLogOutOfThisApp("alice", "secret1")
                    passport.revokeMasterTokens("alice")

                    run.openBouncer()
                    run.tap((run.find("passport_roundabout_account_title") as TextView).text.toString())
                    run.settle(3000)
                    val signIn = run.follow()
                    assertTrue(run.dump(), signIn is DomikActivity)
                    run.settle(3500)
                    assertTrue(passport.log.any { it.startsWith("POST 1/token") })
                    assertTrue(accountManager().authState.value.toString(), accountManager().authState.value is AuthState.LoggedOut)

                    run.back()
                    run.settle(1000)
                    assertEquals(run.dump(), "BouncerActivity", run.activity.javaClass.simpleName)
                }
            }
        }
    }
}
