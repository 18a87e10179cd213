/*
 * Checks the bouncer row of an account whose login is a phone number. A long press on the row
 * opens a removal dialog, and declining it keeps the row. A later tap on the same row signs the
 * app in. The flow first signs in and logs out of the app alone, so the account stays on the
 * device. Then it drives the row and the dialog, each step followed by a settle that lets the UI
 * catch up.
 */
package app.account

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A phonish account on the device has its own row in the bouncer's account list (its phone as the
 * title): a long press asks to remove it, and a tap signs the app in with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountListPhonishTest {

    @Test
    fun thePhonishRowOffersRemovalAndChoosingItSignsIn() {
        PassportServer().use { passport ->
            passport.addAccount("+79001234567", "secret1").aliasType = 10
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signInAndLogOutOfThisApp("+79001234567", "secret1")

                    run.openBouncer()
                    // The dump of the screen is the failure message, so a missing or wrong row
                    // shows what was on screen.
                    assertEquals(run.dump(), "+79001234567", (run.find("passport_roundabout_phonish_title") as TextView).text)
                    // performLongClick returns true only when a long-click listener handled the
                    // press, so this also asserts that the row reacts to it.
                    assertTrue(run.find("+79001234567")!!.performLongClick())
                    run.settle(500)
                    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
                    // After the negative button, the account must still be on the device, since
                    // the tap below signs in through the same row.
                    run.settle(500)

                    run.tap("+79001234567")
                    run.settle(3000)
                    // Choosing the row finishes the bouncer and returns to the app's main
                    // activity.
                    assertTrue(run.dump(), run.activity is MainActivity)
                    assertTrue(accountManager().authState.value is AuthState.LoggedIn)
                }
            }
        }
    }
}
