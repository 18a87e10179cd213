/*
 * Checks that deleting the only account from the bouncer's list removes it from the device's
 * AccountManager. With no account left, the bouncer goes on to the native sign-in activity. The
 * account is signed in and logged out of the app only, so the list has one row. A long press on
 * that row opens a dialog, and its positive button confirms the removal.
 */
package app.account

import android.accounts.AccountManager
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.AppRun
import com.yandex.passport.internal.ui.domik.DomikActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * Removing an account from the bouncer's account list: a long press on the account's row asks to
 * remove it; "Delete" takes it off the device, and with no account left the bouncer opens the
 * sign-in screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountListRemoveTest {

    @Test
    fun longPressAndDeleteTakesTheAccountOffTheDevice() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signInAndLogOutOfThisApp("alice", "secret1")

                    run.openBouncer()
                    // The row's text is read from its title view, and the row is then looked up by
                    // that text. This keeps the test from depending on the displayed name.
                    val name = (run.find("passport_roundabout_account_title") as TextView).text.toString()
                    assertTrue(run.find(name)!!.performLongClick())
                    run.settle(500)
                    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                    // The longer wait gives the SDK time to remove the account and for the bouncer
                    // to move on.
                    run.settle(2000)

                    // Reads the accounts that Android's AccountManager holds for the app, so the
                    // check covers the device and not only the app's state.
                    assertEquals(emptyList<String>(), AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name })
                    // follow moves on to the activity that was started last, which must be the
                    // sign-in screen now that the list is empty.
                    assertTrue(run.dump(), run.follow() is DomikActivity)
                }
            }
        }
    }
}
