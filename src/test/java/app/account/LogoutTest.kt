package app.account

import android.accounts.AccountManager
import app.AppRun
import app.auth.AuthState
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * Logout from the app's start: signed in with a stand-in account, the profile menu's "Log out" (a
 * LogoutAction to the app's router) opens the SDK's logout sheet through the SDK's router; "Log
 * out of this app" drops the app's token, so the app is logged out and its next requests carry no
 * token, while the account stays on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class LogoutTest {

    @Test
    fun logoutThroughTheSdkSheetLeavesAppLoggedOutWithoutToken() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    assertTrue(accountManager().authState.value.toString(), accountManager().authState.value is AuthState.LoggedIn)

                    // The profile menu's "Log out" hands the app's router a LogoutAction.
                    run.openLogoutSheet()
                    // The sheet offers this app and all apps on the device.
                    assertNotNull(run.dump(), run.find("Log out of all apps"))
                    val tokenRequests = passport.log.count { it.startsWith("POST 1/token") }
                    run.tap("Log out of this app")
                    run.settle(3000)

                    assertTrue(run.activity is MainActivity)
                    assertTrue(accountManager().authState.value.toString(), accountManager().authState.value is AuthState.LoggedOut)
                    // Only the app's token went; the account stays on the device.
                    val stored = AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name }
                    assertEquals(listOf("alice"), stored)

                    // The next feed request carries no token, and the app asked the service for none.
                    backend.lastAuthorization = null
                    val feedRequests = backend.log.count { it.startsWith("GET feed") }
                    run.pull("feedList")
                    run.settle(3000)
                    assertTrue(backend.log.toString(), backend.log.count { it.startsWith("GET feed") } > feedRequests)
                    assertNull(backend.lastAuthorization)
                    assertEquals(tokenRequests, passport.log.count { it.startsWith("POST 1/token") })
                }
            }
        }
    }
}
