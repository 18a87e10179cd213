package app.account

import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.R
import com.yandex.passport.internal.ui.domik.DomikActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The SDK's sign-in screens show the service's errors on their own screen: an empty login on the
 * identifier screen, a wrong password on the password screen; the app stays logged out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginErrorsTest {

    @Test
    fun emptyLoginAndWrongPasswordShowTheSdkErrors() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.openSignIn()

                    run.tap("button_next")
                    run.settle(2000)
                    val error = run.find("text_error") as TextView
                    assertEquals(run.activity.getString(R.string.passport_error_login_empty), error.text.toString())
                    assertTrue(run.find("edit_password") == null)

                    run.type("edit_login", "alice")
                    run.tap("button_next")
                    run.settle(2000)
                    run.type("edit_password", "wrong")
                    run.tap("button_next")
                    run.settle(2000)
                    assertTrue(run.activity is DomikActivity)
                    assertTrue(run.find("edit_password") != null)
                    assertEquals(
                        run.activity.getString(R.string.passport_error_password_incorrect),
                        (run.find("text_error") as TextView).text.toString(),
                    )
                    // The error has a height and lies within the screen.
                    val shown = run.find("text_error")!!
                    val top = IntArray(2).also(shown::getLocationInWindow)[1]
                    assertTrue("${shown.height} at $top", shown.height > 0 && top + shown.height <= run.activity.window.decorView.height)
                    // Forgot password opens the site's restoration page for the login in the browser.
                    run.tap("button_forgot_password")
                    run.settle(500)
                    run.follow()
                    val restore = run.outside.last().data!!
                    assertEquals("/restoration", restore.path)
                    assertEquals("alice", restore.getQueryParameter("login"))
                    // The suggestions screen's view model stops following its identifier view model once cleared.
                    val store = ViewModelStore()
                    val suggestions = (run.activity as DomikActivity).domikComponent.newAccountSuggestionsViewModel()
                    store.put("suggestions", suggestions)
                    assertTrue(suggestions.identifierViewModel.errors.hasObservers())
                    store.clear()
                    assertFalse(suggestions.identifierViewModel.errors.hasObservers())
                    assertFalse(suggestions.identifierViewModel.showProgressData.hasObservers())
                    assertEquals(AuthState.LoggedOut(false), accountManager().authState.value)
                }
                // The service was asked to start with the empty login and refused the password.
                assertEquals(2, passport.log.count { it.startsWith("POST 2/bundle/mobile/start/") })
                assertEquals(1, passport.log.count { it.startsWith("POST 1/bundle/mobile/auth/password/") })
                assertEquals(null, backend.lastAuthorization)
            }
        }
    }
}
