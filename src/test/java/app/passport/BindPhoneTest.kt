package app.passport

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.account.finishPage
import app.account.passportUi
import app.account.webView
import app.account.withApp
import com.yandex.passport.api.BindPhoneInput
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.impl.PassportUiApiImpl
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Binding a phone to an account on the device: the SDK's bind-phone launcher on the app's activity
 * opens the router's login with bind-phone properties; the bouncer opens, for that account (not
 * its list), the sign-in service's phone confirmation page signed in as it, and the page's finish
 * hands the account back to the launcher's flow. Nothing in the app launches it, so the test
 * launches the app's launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BindPhoneTest {

    @Test
    fun bindPhoneOpensThePhoneConfirmationPageOfTheAccount() {
        withApp("alice", "bob") { run, passport ->
            // The stand-in numbers its accounts from 1000001 in the order they are added.
            val bob = Uid.create(Environment.PRODUCTION, 1_000_002L)
            @Suppress("UNCHECKED_CAST")
            val launcher = PassportUiApiImpl::class.java.getDeclaredField("challengeLauncher")
                .apply { isAccessible = true }.get(run.passportUi()) as ActivityResultLauncher<BindPhoneInput>
            launcher.launch(object : BindPhoneInput {
                override val theme = PassportTheme.LIGHT
                override val uid = bob
                override val origin: String? = "settings"
                override val isBackStepEnabled = true
                override val language: String? = null
            })
            run.settle(500)
            assertTrue(run.follow() is GlobalRouterActivity)
            run.settle(500)
            assertEquals("BouncerActivity", run.follow()?.javaClass?.simpleName)
            run.settle(2000)
            val loaded = Uri.parse(shadowOf(run.webView()).lastLoadedUrl)
            assertEquals("/auth/session", loaded.path)
            val page = Uri.parse(passport.retpathOfTrack(loaded.getQueryParameter("track_id")!!))
            assertEquals("phone_confirm", page.getQueryParameter("mode"))
            assertEquals(bob.getValue().toString(), page.getQueryParameter("uid"))

            run.finishPage(passport, "bob", "ok")
            assertTrue(run.dump(), run.activity is MainActivity)
            val outcome = run.passportUi().loginFlow.replayCache.last()
            assertEquals(bob.getValue(), (outcome as LoginOutcome.Success).uid.getValue())
        }
    }
}
