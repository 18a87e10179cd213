/*
 * Helpers and a test for removing the signed-in account through the login SDK's delete flow.
 * passportUi reaches the SDK's UI object that the app's router holds. The test reads that object's
 * private delete launcher by reflection and launches it with the current uid. It then follows the
 * SDK's router activity to the delete-forever screen, taps the dialog's "Remove" button, and
 * checks that the device has no accounts and the app is logged out.
 */
package app.account

import android.accounts.AccountManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.impl.PassportUiApiImpl
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import navigation.router.FragmentRouter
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

/** The app's login SDK screens for its activity (the PassportUiApi that its router holds). */
internal fun AppRun.passportUi(): PassportUiApiImpl =
    (router() as FragmentRouter).passportUi.passportClient as PassportUiApiImpl

/** Taps the button with [text] on the dialog that is shown last. */
internal fun tapDialogButton(text: String) {
    // A lazy depth-first walk over the view tree that yields every Button, including nested ones.
    // The search below stops at the first match.
    fun buttons(view: View): Sequence<Button> = sequence {
        if (view is Button) yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(buttons(view.getChildAt(i)))
    }
    // first throws if no button in the last shown dialog has exactly this text, which fails the
    // test.
    buttons(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == text }.performClick()
}

/**
 * Removing the signed-in account from the device: the SDK's delete-account launcher opens its
 * router, which opens the delete-forever screen; "Remove" takes the account off the device and
 * the app is logged out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeleteAccountTest {

    @Test
    fun removeTakesTheAccountOffTheDevice() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    // The SDK's process-wide current uid is non-null only after a successful
                    // sign-in.
                    val uid = PassportDi.getPassportProcessGlobalComponent().currentAccountManager.getCurrentUid()!!

                    // The launcher is a private field, so it is read by reflection with access
                    // forced on. The cast to a launcher of Any lets it be launched with a uid.
                    val launcher = PassportUiApiImpl::class.java.getDeclaredField("checkAccountLauncher")
                        .apply { isAccessible = true }.get(run.passportUi()) as androidx.activity.result.ActivityResultLauncher<Any>
                    launcher.launch(uid)
                    run.settle(500)
                    // Each follow moves on to the activity that was started last: first the SDK's
                    // router, then the screen it opens.
                    assertTrue(run.follow() is GlobalRouterActivity)
                    run.settle(500)
                    assertTrue(run.follow() is DeleteForeverActivity)
                    run.settle(500)
                    tapDialogButton("Remove")
                    run.settle(3000)

                    assertTrue(run.activity is MainActivity)
                    assertEquals(emptyList<String>(), AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name })
                    // No account remains on the device, so the logout reports hasAuthorizedAccount
                    // as false.
                    assertEquals(AuthState.LoggedOut(hasAuthorizedAccount = false), accountManager().authState.value)
                }
            }
        }
    }
}
