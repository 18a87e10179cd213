package app.account

import app.AppRun
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The profile tab follows the app's login state: logged out, it shows its login entry (not its
 * loading spinner), and the entry opens the SDK's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileLoginTest {

    @Test
    fun loggedOutProfileShowsLoginEntryThatOpensSignIn() {
        PassportServer().use { passport ->
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.tap("navbar_third")
                    run.settle(2000)
                    assertEquals("com.yandex.rhythm.profile.user.UserProfileFragment", run.screen?.javaClass?.name)
                    assertTrue(run.dump(), run.find("login_button") != null)
                    assertTrue(run.find("login_progress") == null)

                    run.tap("login_button")
                    var opened: Any? = null
                    run.settleUntil { opened = run.follow(); opened != null }
                    assertTrue(opened is GlobalRouterActivity)
                }
                // Logged out, the app asked its backend for no signed-in profile.
                assertTrue(backend.log.none { it.startsWith("GET user/profile") })
            }
        }
    }
}
