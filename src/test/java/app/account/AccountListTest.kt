package app.account

import android.widget.TextView
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.rhythm.MainActivity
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
 * Login with an account already on the device, from the app's start: signed in once and logged
 * out of this app (the account stays on the device), the next login opens the bouncer's account
 * list; "Add account" opens the native sign-in, closing it comes back to the list, and choosing
 * the account signs the app in with it, with no password asked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountListTest {

    @Test
    fun loginWithAnAccountOnTheDeviceShowsTheListAndChoosingItSignsIn() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signInAndLogOutOfThisApp("alice", "secret1")

                    run.openBouncer()
                    assertNotNull(run.dump(), run.find("Accounts"))
                    run.tap("passport_roundabout_add_new_title")
                    run.settle(500)
                    assertTrue(run.follow() is DomikActivity)
                    run.settle(3500)
                    run.back()
                    run.settle(1000)
                    assertEquals(run.dump(), "BouncerActivity", run.activity.javaClass.simpleName)

                    val passwords = passport.log.count { it.startsWith("POST 1/bundle/mobile/auth/password/") }
                    // The row around the account's name takes the tap.
                    run.tap((run.find("passport_roundabout_account_title") as TextView).text.toString())
                    run.settle(3000)
                    assertTrue(run.dump(), run.activity is MainActivity)
                    assertTrue(accountManager().authState.value.toString(), accountManager().authState.value is AuthState.LoggedIn)
                    assertEquals(passwords, passport.log.count { it.startsWith("POST 1/bundle/mobile/auth/password/") })
                }
            }
        }
    }
}

/** Signs in once, then logs out of this app only: the account stays on the device. */
internal fun AppRun.signInAndLogOutOfThisApp(login: String, password: String) {
    signIn(login, password)
    openLogoutSheet()
    tap("Log out of this app")
    settle(3000)
    assertTrue(accountManager().authState.value is AuthState.LoggedOut)
}
