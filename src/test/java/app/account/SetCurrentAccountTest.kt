/*
 * Two Robolectric tests sign two stub accounts into the app, then push an autologin result for one
 * of them straight into the SDK's flow. They follow the router and set-current-account screens
 * that this result starts. Each login's challenge action on the stub server decides the outcome.
 * In the first test, alice denies, so switching to alice succeeds but switching back to bob leaves
 * alice current. In the second test, bob is challenged, so leaving bob opens a web page whose
 * track returns to bob's challenge. The switchTo helper must run after signIn, because the login
 * has to be among the SDK's bootstrapped accounts.
 */
package app.account

import app.AppRun
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * Switching the current account between two signed-in accounts: the SDK's autologin result for
 * an account makes the app set it current (SetCurrentAccountCollector), which opens the router and
 * the set-current-account screen; the screen asks the sign-in service about leaving the current
 * account and switches when it allows, and keeps the current account when it denies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SetCurrentAccountTest {

    /**
     * Looks the login up among the bootstrapped accounts, where !! fails if it never signed in. It
     * then emits that account as a successful autologin result, which makes the app set it
     * current. The settles give each started screen time to open; the last, longer one covers the
     * screen's call to the sign-in service.
     */
    private fun AppRun.switchTo(login: String) {
        val component = PassportDi.getPassportProcessGlobalComponent()
        val account = component.accountsRetriever.getBootstrappedAccounts().getModernAccountByName(login)!!
        runBlocking { passportUi().mutableAutologinFlow.emit(Result.success(account.getPassportAccount())) }
        settle(500)
        assertTrue(follow() is GlobalRouterActivity)
        settle(500)
        assertTrue(follow() is SetCurrentAccountActivity)
        settle(3000)
    }

    @Test
    fun switchesBetweenTwoSignedInAccountsWhenTheServiceAllowsLeavingTheCurrentOne() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            passport.addAccount("bob", "secret2")
            // Leaving alice is denied. Leaving bob, who is current after both sign-ins, has no
            // action set and so is allowed.
            passport.setChallengeAction("alice", "deny")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.signIn("bob", "secret2")
                    // The later sign-in becomes current, so bob is current before the first
                    // switch.
                    assertEquals("bob", runBlocking { accountManager().getCurrentAccount().getOrThrow()!!.getDisplayName() })

                    run.switchTo("alice")
                    assertTrue(run.activity is MainActivity)
                    // The screen makes one external-score request per switch, whether the service
                    // then allows or denies.
                    assertEquals(1, passport.log.count { it.startsWith("POST external-score") })
                    assertEquals("alice", runBlocking { accountManager().getCurrentAccount().getOrThrow()!!.getDisplayName() })

                    run.switchTo("bob")
                    assertTrue(run.activity is MainActivity)
                    assertEquals(2, passport.log.count { it.startsWith("POST external-score") })
                    // The second request was made, but the service denied leaving alice, so alice
                    // stays current.
                    assertEquals("alice", runBlocking { accountManager().getCurrentAccount().getOrThrow()!!.getDisplayName() })
                }
            }
        }
    }

    /**
     * Depth-first search of the view tree: returns the view itself if it is a WebView, otherwise
     * the first WebView among its children in order, or null if there is none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    @Test
    fun challengeAskedOnLeavingTheCurrentAccountOpensItsPageSignedIn() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            passport.addAccount("bob", "secret2")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.signIn("bob", "secret2")
                    // Set only after both sign-ins, so the challenge is met when switchTo leaves
                    // the current account, bob.
                    passport.setChallengeAction("bob", "challenge")

                    run.switchTo("alice")
                    // The challenge page opens signed in as the current account: a track for the page's url.
                    val webView = webViewIn(run.activity.window.decorView) ?: error(run.dump())
                    val url = android.net.Uri.parse(shadowOf(webView).lastLoadedUrl)
                    assertEquals("/auth/session", url.path)
                    val uid = PassportDi.getPassportProcessGlobalComponent().accountsRetriever
                        .getBootstrappedAccounts().getModernAccountByName("bob")!!.uid.getValue()
                    // The page's track_id names a stored return path, which must end at the
                    // challenge for bob's numeric uid; a uid of 42, for example, must give a path
                    // ending in /challenge?uid=42.
                    assertTrue(passport.retpathOfTrack(url.getQueryParameter("track_id")!!)!!.endsWith("/challenge?uid=$uid"))
                }
            }
        }
    }
}
