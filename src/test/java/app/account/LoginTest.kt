package app.account

import app.AppRun
import app.auth.AuthState
import app.core.LoginRequestsProvider
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.RhythmApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The app's side of sign-in from its start: the login SDK is set up in the app's process and
 * pointed at the sign-in stand-in by the run's setting; with no account the app is logged out, and
 * a login-gated action opens the SDK's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginTest {

    /** The application component, as the app's screens reach it. */
    private fun component(): Any {
        val holder = RhythmApplication::class.java.getDeclaredField("applicationComponentHolder")
        holder.isAccessible = true
        return (holder.get(null) as Lazy<*>).value!!
    }

    @Test
    fun startWithoutAccountIsLoggedOutAndLoginRequestOpensSignIn() {
        PassportServer().use { passport ->
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(4000)
                    val component = component()
                    val accounts = component.javaClass.getMethod("getImageLoader").invoke(component) as AccountManagerImpl
                    assertEquals(AuthState.LoggedOut(false), accounts.authState.value)

                    val requests = component.javaClass.getMethod("getLoginRequestsProvider").invoke(component) as LoginRequestsProvider
                    runBlocking { requests.requests.emit(Unit) }
                    run.settle(1000)
                    assert(run.follow() is GlobalRouterActivity)
                }
                // The SDK's start asked the stand-in, not a fixed address.
                assert(passport.log.isNotEmpty()) { passport.log.toString() }
            }
        }
    }
}
