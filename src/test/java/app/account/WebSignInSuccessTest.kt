package app.account

import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.children
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.sloth.ui.SlothJsApi
import com.yandex.rhythm.MainActivity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowWebView
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A successful web sign-in, in its own class: the app's network component lives for the whole JVM
 * (as `AccountReloginTest` says), so a run after another test's app would talk to that test's
 * closed backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebSignInSuccessTest {

    @Test
    fun theLoginPageSignsTheAccountInThroughItsSession() {
        withApp { run, passport ->
            passport.addAccount("alice", "secret1")
            run.openBouncer()
            run.finishPage(passport, "alice", "ok")
            assertTrue(run.dump(), run.activity is MainActivity)
            val state = accountManager().authState.value
            assertTrue(state.toString(), state is AuthState.LoggedIn)
            assertTrue(passport.log.any { it.startsWith("POST 1/bundle/oauth/token_by_sessionid") })
        }
    }
}
