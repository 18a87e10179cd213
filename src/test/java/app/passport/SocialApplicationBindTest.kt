/*
 * Drives the application-bind flow against stub servers. It signs alice in, reads the SDK's
 * launcher out of the app's UI API by reflection and launches it with bind properties for her
 * account. It then follows the screens that open, one by one, until a browser intent is left.
 * Finally it checks that intent's page address and query against the stub sign-in server, and that
 * coming back with no result leaves the app on its main screen with the bind reported as false.
 */
package app.passport

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.AppRun
import app.account.passportUi
import app.account.signIn
import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.api.PassportSocialApplicationBindProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.account.Environment2
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.impl.PassportUiApiImpl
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

/**
 * Binding an application to a signed-in account (`RouterMode.SOCIAL_APPLICATION_BIND`): the SDK's
 * application-bind launcher on the app's activity opens the router, whose bind screen opens the
 * application's bind page of the sign-in service in the browser. Nothing in the app launches it,
 * so the test launches the app's launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SocialApplicationBindTest {

    @Test
    fun applicationBindOpensItsBindPageInTheBrowser() {
        // Both stub servers and the app run are opened with use, so each is closed when its block
        // ends, even if an assertion fails.
        PassportServer().use { passport ->
            val alice = passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    // The launcher needs a signed-in account, because the properties below name
                    // alice's uid.
                    run.signIn("alice", "secret1")
                    // The field is read by reflection: isAccessible lets get return it whatever
                    // its visibility. The cast to the launcher's generic type cannot be checked at
                    // runtime because of erasure, hence the suppression.
                    @Suppress("UNCHECKED_CAST")
                    val launcher = PassportUiApiImpl::class.java.getDeclaredField("pendingLauncher")
                        .apply { isAccessible = true }.get(run.passportUi()) as ActivityResultLauncher<PassportSocialApplicationBindProperties>
                    launcher.launch(object : PassportSocialApplicationBindProperties {
                        // The filter pins the production environment with no secondary one, the
                        // same environment as the uid built below.
                        override val filter = object : PageInsertAdapter {
                            override val primaryEnvironment = Environment.PRODUCTION
                            override val secondaryEnvironment: Environment2? = null
                            override val flags = 0
                            override val adDetailsBinding = Partitions.createDefault()
                        }
                        override val theme = PassportTheme.LIGHT
                        // The uid pairs the production environment with the number that the stub
                        // gave alice, so the bind targets the account that just signed in.
                        override val uid = Uid.create(Environment.PRODUCTION, alice.uid)
                        override val applicationName = "music"
                        override val clientId = "music-client"
                    })
                    // Each settle gives the started activity time to come up before follow is
                    // asked for the next screen.
                    run.settle(500)
                    assertTrue(run.follow() is GlobalRouterActivity)
                    run.settle(1000)
                    // Screens after the router are checked by class simple name only.
                    assertEquals("SocialApplicationBindActivity", run.follow()?.javaClass?.simpleName)
                    run.settle(1000)
                    assertEquals("SocialBrowserActivity", run.follow()?.javaClass?.simpleName)
                    // The result of this last follow is not checked; afterwards exactly one intent
                    // must have left the app, since single fails on zero or several.
                    run.follow()
                    val page = run.outside.single().data!!
                    // Host and port must match the stub server's base URL, so the page is served
                    // by the stub.
                    assertEquals(Uri.parse(passport.baseUrl).authority, page.authority)
                    assertEquals("/broker2/start", page.path)
                    assertEquals("music", page.getQueryParameter("application"))
                    assertEquals("music-client", page.getQueryParameter("client_id"))
                    // The yandex_token parameter must be a master token that the stub accepts as
                    // valid for the signed-in session.
                    assertTrue(passport.isMasterTokenValid(page.getQueryParameter("yandex_token")!!))
                    // Back from the browser with nothing: the bind ends unbound.
                    run.settle(1000)
                    // The dump is the failure message, so a wrong screen shows what the app is
                    // displaying.
                    assertTrue(run.dump(), run.activity is MainActivity)
                    // The last replayed value of pendingFlow is the bind's outcome; last throws if
                    // nothing was ever emitted.
                    assertEquals(false, run.passportUi().pendingFlow.replayCache.last())
                }
            }
        }
    }
}
