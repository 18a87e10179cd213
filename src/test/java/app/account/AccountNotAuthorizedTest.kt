package app.account

import app.AppRun
import app.auth.AuthState
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.runBlocking
import navigation.router.FragmentRouter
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
 * An account that the app finds unauthorized (UnauthorizedAccountsReceiver hands it to the app's
 * AutoLoginManager) opens the SDK's account-not-authorized screen through its router; "Sign in
 * again" opens the sign-in for that account, and its password signs it in again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountNotAuthorizedTest {

    @Test
    fun signInAgainFromTheNotAuthorizedScreen() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val account = runBlocking { accountManager().getCurrentAccount().getOrThrow()!! }

                    (run.router() as FragmentRouter).passportUi.onUnauthorizedAccount(account)
                    run.settle(500)
                    assertTrue(run.follow() is GlobalRouterActivity)
                    run.settle(500)
                    assertTrue(run.follow() is AccountNotAuthorizedActivity)
                    run.settle(500)
                    run.tap("Sign in again")
                    run.settle(500)
                    assertTrue(run.follow() is GlobalRouterActivity)
                    run.settle(500)
                    // The bouncer opens the sign-in for the account that it names, with no list.
                    assertEquals("BouncerActivity", run.follow()?.javaClass?.simpleName)
                    run.settle(1000)
                    assertTrue(run.follow() is DomikActivity)
                    // The relogin asks the service for an SMS code, which the stand-in does not
                    // send; the account may be changed, so the error leads to the identifier screen.
                    run.settle(6000)
                    assertNotNull(run.dump(), run.find("edit_login"))
                    run.enterCredentials("alice", "secret1")

                    assertTrue(run.dump(), run.activity is MainActivity)
                    assertEquals(2, passport.log.count { it.startsWith("POST 1/bundle/mobile/auth/password/") })
                    assertTrue(accountManager().authState.value is AuthState.LoggedIn)
                }
            }
        }
    }
}
