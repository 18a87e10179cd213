package app.account

import app.AppRun
import app.auth.AuthState
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/** The router of the shown app screen, which the app's screens hand their navigation actions. */
internal fun AppRun.router(): NavigationRouter {
    val component = MainActivity::class.java.getDeclaredField("component").apply { isAccessible = true }.get(activity)!!
    return component.javaClass.getMethod("getRouter").apply { isAccessible = true }.invoke(component) as NavigationRouter
}

/** The profile menu's "Log out" hands the router a LogoutAction: the SDK's router opens its logout sheet. */
internal fun AppRun.openLogoutSheet() {
    router().attach(NavigationAction.LogoutAction, null)
    settle(1000)
    assertTrue(follow() is GlobalRouterActivity)
    settle(500)
    assertTrue(follow() is LogoutBottomSheetActivity)
    settle(1000)
}

/**
 * The logout sheet closed with its cancel button logs nothing out: the app stays logged in and its
 * requests keep the account's token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class LogoutCancelTest {

    @Test
    fun cancelledLogoutSheetKeepsTheAppLoggedIn() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val token = backend.lastAuthorization

                    run.openLogoutSheet()
                    run.tap("Cancel")
                    run.settle(2000)

                    assertTrue(run.activity is MainActivity)
                    assertTrue(accountManager().authState.value.toString(), accountManager().authState.value is AuthState.LoggedIn)
                    backend.lastAuthorization = null
                    run.pull("feedList")
                    run.settle(3000)
                    assertEquals(token, backend.lastAuthorization)
                }
            }
        }
    }
}
