/*
 * Signs an account in and opens the SDK's logout sheet through the app's router. Its "Remove
 * account" row is followed into the delete-forever screen, where "Remove" is confirmed. The checks
 * then require three things: the app is back on MainActivity, the device's AccountManager holds no
 * account, and the auth state is logged out with no authorized account.
 */
package app.account

import android.accounts.AccountManager
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
import com.yandex.rhythm.MainActivity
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

/**
 * The logout sheet's "Remove account" row opens the delete-forever screen; "Remove" there takes
 * the account off the device and the app is logged out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class LogoutSheetDeleteTest {

    @Test
    fun removeAccountRowOfTheLogoutSheetDeletesTheAccount() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")

                    run.openLogoutSheet()
                    // The row is found by its visible label, and the short settle lets the started
                    // activity appear before follow moves to it.
                    run.tap("Remove account")
                    run.settle(500)
                    assertTrue(run.follow() is DeleteForeverActivity)
                    run.settle(500)
                    tapDialogButton("Remove")
                    // The longer settle lets the removal and the return to MainActivity finish
                    // before the checks run.
                    run.settle(3000)

                    assertTrue(run.activity is MainActivity)
                    assertEquals(emptyList<String>(), AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name })
                    // hasAuthorizedAccount = false matches the empty device account list checked
                    // just above.
                    assertEquals(AuthState.LoggedOut(hasAuthorizedAccount = false), accountManager().authState.value)
                }
            }
        }
    }
}
