package app.account

import app.auth.AuthState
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
 * The web sign-in page's SAML SSO button (its samlSsoAuthAuthenticate command): the sign-in
 * screens show the identity provider's page, and its way back to the service's finish page with
 * the service's session signs the account in. Its own class: it checks the signed-in state (see
 * [WebSignInSuccessTest]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SamlSsoSignInTest {

    @Test
    fun thePagesSamlSsoButtonSignsInThroughTheProvidersPage() {
        withApp { run, passport ->
            passport.addAccount("alice", "secret1")
            run.openBouncer()
            val provider = "https://sso.example.org/saml/login?SAMLRequest=abc"
            run.webView().post("""{"method":"samlSsoAuthAuthenticate","data":{"samlSsoUrl":"$provider"}}""")
            run.settle(1000)
            assertEquals(run.dump(), "DomikActivity", run.follow()?.javaClass?.simpleName)
            run.settle(1000)
            assertEquals(provider, shadowOf(run.webView()).lastLoadedUrl)
            run.finishPage(passport, "alice", "ok")
            run.settleUntil { run.activity is MainActivity && accountManager().authState.value is AuthState.LoggedIn }
            assertTrue(run.dump(), run.activity is MainActivity)
            assertTrue(accountManager().authState.value.toString(), accountManager().authState.value is AuthState.LoggedIn)
            assertTrue(passport.log.any { it.startsWith("POST 1/bundle/oauth/token_by_sessionid") })
        }
    }
}
