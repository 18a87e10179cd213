package app.account

import android.accounts.AccountManager
import app.AppRun
import app.auth.AuthState
import app.core.LoginRequestsProvider
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.RhythmApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/** The application component, as the app's screens reach it. */
internal fun applicationComponent(): Any {
    val holder = RhythmApplication::class.java.getDeclaredField("applicationComponentHolder")
    holder.isAccessible = true
    return (holder.get(null) as Lazy<*>).value!!
}

/** The app's account state holder. */
internal fun accountManager(): AccountManagerImpl =
    applicationComponent().let { it.javaClass.getMethod("getImageLoader").invoke(it) as AccountManagerImpl }

/**
 * A login-gated action asks for a login, as LoginActionHelper does, and the SDK's sign-in screens
 * are followed in: the router, the bouncer (with accounts on the device, their list first, where
 * "add account" is chosen), then the native sign-in (identifier screen).
 */
internal fun AppRun.openSignIn() {
    openBouncer()
    if (find("passport_roundabout_add_new_title") != null) tap("passport_roundabout_add_new_title")
    settle(500)
    assertTrue(follow() is DomikActivity)
    // The identifier screen waits a moment for the credential manager before it takes input.
    settle(3500)
}

/** A login-gated action asks for a login, and the router and the bouncer are followed in. */
internal fun AppRun.openBouncer() {
    val component = applicationComponent()
    val requests = component.javaClass.getMethod("getLoginRequestsProvider").invoke(component) as LoginRequestsProvider
    runBlocking { requests.requests.emit(Unit) }
    settle(1000)
    assertTrue(follow() is GlobalRouterActivity)
    settle(500)
    assertEquals("BouncerActivity", follow()?.javaClass?.simpleName)
    settle(1000)
}

/** Signs [login] in with [password] from the app: the SDK's identifier, then password screen. */
internal fun AppRun.signIn(login: String, password: String) {
    openSignIn()
    enterCredentials(login, password)
}

/** Types [login] and [password] on the SDK's identifier and password screens that are open. */
internal fun AppRun.enterCredentials(login: String, password: String) {
    type("edit_login", login)
    tap("button_next")
    settleUntil { find("edit_password") != null }
    type("edit_password", password)
    tap("button_next")
    settle(3000)
}

/**
 * Sign-in from the app's start: the login SDK is set up in the app's process and pointed at the
 * sign-in stand-in; with no account the app is logged out; a login-gated action opens the SDK's
 * sign-in, and a stand-in account's login and password leave the app logged in, with the account
 * stored by the SDK and its token on the app's next requests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginTest {

    @Test
    fun loginWithStandInAccountLeavesAppLoggedInAndRequestsCarryToken() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    assertEquals(AuthState.LoggedOut(false), accountManager().authState.value)

                    run.openSignIn()
                    run.type("edit_login", "alice")
                    run.tap("button_next")
                    run.settle(2000)
                    // The password screen names the account it signs in.
                    assertEquals("alice", (run.find("text_secondary_display_name") as android.widget.TextView).text.toString())
                    run.type("edit_password", "secret1")
                    run.tap("button_next")
                    run.settle(3000)

                    // The sign-in closed and the app is logged in.
                    assertTrue(run.activity is MainActivity)
                    assertTrue(accountManager().authState.value.toString(), accountManager().authState.value is AuthState.LoggedIn)
                    // The SDK stored the account on the device.
                    val stored = AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name }
                    assertEquals(listOf("alice"), stored)
                }
                // The app's requests carry a token the stand-in issued for the account.
                val token = backend.lastAuthorization?.removePrefix("OAuth ")
                assertEquals("alice", token?.let { passport.accountOfToken(it) }?.login)
                assertTrue(passport.log.toString(), passport.log.any { it.startsWith("POST 1/bundle/mobile/auth/password/") })
            }
        }
    }
}
