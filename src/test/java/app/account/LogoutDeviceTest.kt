package app.account

import android.accounts.AccountManager
import app.AppRun
import app.auth.AuthState
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The logout sheet's "Log out of all apps" takes the account off the device: the app is logged
 * out with no signed-in account left on the device, the sign-in service has revoked the account's
 * master token, and the app's next requests carry no token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class LogoutDeviceTest {

    @Test
    fun logoutOfAllAppsRemovesTheAccountFromTheDevice() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val deviceAccounts = AccountManager.get(RuntimeEnvironment.getApplication())
                    val masterToken = deviceAccounts.accounts.single().let { deviceAccounts.getPassword(it) }
                    assertTrue(passport.isMasterTokenValid(masterToken))

                    run.openLogoutSheet()
                    run.tap("Log out of all apps")
                    run.settle(3000)

                    assertTrue(run.activity is MainActivity)
                    assertEquals(AuthState.LoggedOut(hasAuthorizedAccount = false), accountManager().authState.value)
                    assertEquals(emptyList<String>(), AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name })
                    // The sign-in service revoked the account's master token.
                    assertTrue(passport.log.toString(), passport.log.any { it.contains("1/revoke_token") })
                    assertFalse(passport.isMasterTokenValid(masterToken))

                    backend.lastAuthorization = null
                    val feedRequests = backend.log.count { it.startsWith("GET feed") }
                    run.pull("feedList")
                    run.settle(3000)
                    assertTrue(backend.log.toString(), backend.log.count { it.startsWith("GET feed") } > feedRequests)
                    assertNull(backend.lastAuthorization)
                }
            }
        }
    }
}
