package app.passport

import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import app.account.passportUi
import app.account.signIn
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportTurboAppAuthProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.impl.PassportUiApiImpl
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer
import app.AppRun

/**
 * A turbo app's authorization (`RouterMode.TURBO_APP_AUTH`): the SDK's turbo launcher on the app's
 * activity opens the router, which opens the auth SDK's permission screen for the signed-in
 * account; "allow" grants the scopes and hands back the session's JWT. Nothing in the app launches
 * it, so the test launches the app's launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class TurboAppAuthTest {

    @Test
    fun permissionScreenGrantsTheScopesAndReturnsTheJwt() {
        PassportServer().use { passport ->
            val alice = passport.addAccount("alice", "secret1")
            passport.addApplication("turbo-client", "Turbo shop")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    @Suppress("UNCHECKED_CAST")
                    val launcher = PassportUiApiImpl::class.java.getDeclaredField("authLauncher")
                        .apply { isAccessible = true }.get(run.passportUi()) as ActivityResultLauncher<PassportTurboAppAuthProperties>
                    launcher.launch(object : PassportTurboAppAuthProperties {
                        override val theme = PassportTheme.LIGHT
                        override val environment = Environment.PRODUCTION
                        override val uid = Uid.create(Environment.PRODUCTION, alice.uid)
                        override val packageName: String? = null
                        override val signature: String? = null
                        override val scopes = listOf("login:email")
                        override val clientId = "turbo-client"
                        override val turboAppIdentifier = "https://turbo.example/shop"
                    })
                    run.settle(500)
                    assertTrue(run.follow() is GlobalRouterActivity)
                    run.settle(500)
                    assertEquals("AuthSdkActivity", run.follow()?.javaClass?.simpleName)
                    run.settle(2000)
                    assertTrue(run.dump(), run.find("Turbo shop") != null || run.dump().contains("Turbo shop"))
                    run.tap("button_accept")
                    run.settle(2000)
                    assertTrue(run.dump(), run.activity is MainActivity)
                    val jwt = (run.passportUi().authResultFlow.replayCache.last() as Result<*>).getOrThrow() as String
                    val claims = JSONObject(String(Base64.decode(jwt.split('.')[1], Base64.URL_SAFE)))
                    assertEquals(alice.uid, claims.getLong("uid"))
                    assertEquals(setOf("login:email"), passport.grantedScopes("alice", "turbo-client"))
                }
            }
        }
    }
}
