package app.account

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.internal.ui.browser.SocialBrowserDataActivity
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A social-only login that the provider completes: the broker sends the browser back to the app's
 * social address with a code, the SDK's browser screens hand it to the social screen, and the code
 * signs the account in. Its own class: it checks the signed-in state (see [AccountReloginTest]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SocialLoginSuccessTest {

    @Test
    fun theBrokersCodeSignsTheSocialAccountIn() {
        PassportServer().use { passport ->
            passport.addAccount("bob", "unused").socialProvider = "gg"
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.openSignIn()
                    run.type("edit_login", "bob")
                    run.tap("button_next")
                    run.settle(2000)
                    val browserScreen = run.follow()!!
                    run.follow()
                    // The user signs in at the provider; the browser opens the broker's way back,
                    // which the system hands to the SDK's data screen, and that to the browser screen.
                    val back = Uri.parse(passport.brokerReturn(run.outside.single().data.toString()))
                    val dataScreen = Robolectric.buildActivity(SocialBrowserDataActivity::class.java, Intent(Intent.ACTION_VIEW, back)).setup().get()
                    InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(browserScreen, shadowOf(dataScreen).nextStartedActivity)
                    run.settleUntil { run.activity is MainActivity && accountManager().authState.value is AuthState.LoggedIn }
                    assertTrue(accountManager().authState.value.toString(), accountManager().authState.value is AuthState.LoggedIn)
                    assertEquals(listOf("bob"), android.accounts.AccountManager.get(browserScreen).accounts.map { it.name })
                }
            }
        }
    }
}
