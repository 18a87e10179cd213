/*
 * Runs one account through the delete-forever flow in a Robolectric run. A PassportServer and a
 * BackendServer are opened, and the app signs in. The SDK's check-account launcher is then started
 * by reflection with the current uid, and the dialog's "Remove" is tapped. The asserts check two
 * things: the server's record of the account must be flagged isPhonishDisabled, and the device's
 * AccountManager must hold no account. The servers are nested in use blocks, so the app run closes
 * before them.
 */
package app.account

import android.accounts.AccountManager
import app.AppRun
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.impl.PassportUiApiImpl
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

/** Removing a phonish account: the service switches off its sign-in by master token, then it leaves the device. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeleteForeverPhonishTest {

    @Test
    fun aPhonishAccountIsSwitchedOffAtTheServiceAndRemoved() {
        PassportServer().use { passport ->
            val alice = passport.addAccount("alice", "secret1").apply { aliasType = 10 }
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val uid = PassportDi.getPassportProcessGlobalComponent().currentAccountManager.getCurrentUid()!!
                    // checkAccountLauncher is a private field of PassportUiApiImpl, so it is read
                    // by reflection and cast unchecked; launching it with the uid is what opens
                    // the delete screen in this test.
                    val launcher = PassportUiApiImpl::class.java.getDeclaredField("checkAccountLauncher")
                        .apply { isAccessible = true }.get(run.passportUi()) as androidx.activity.result.ActivityResultLauncher<Any>
                    launcher.launch(uid)
                    run.settle(500)
                    run.follow()
                    run.settle(500)
                    // follow is called twice, with settling in between, before the shown screen
                    // must be DeleteForeverActivity; dump() is only the failure message.
                    assertTrue(run.dump(), run.follow() is DeleteForeverActivity)
                    run.settle(500)
                    tapDialogButton("Remove")
                    run.settle(3000)
                    assertTrue(run.dump(), run.activity is MainActivity)
                    // alice is the object addAccount returned, so this reads the server's own
                    // record of the account, not anything on the device.
                    assertTrue(alice.isPhonishDisabled)
                    assertEquals(emptyList<String>(), AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name })
                }
            }
        }
    }
}
