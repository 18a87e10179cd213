package app.account

import android.accounts.AccountManager
import android.app.Activity
import android.net.Uri
import app.AppRun
import app.auth.AuthState
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.impl.PassportUiApiImpl
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivity
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * Removing an account whose sign-in has a PIN code (two-factor): after "Remove" the service's
 * profile/delete page must confirm it in a sloth screen. The page's close keeps the account; its
 * finish page (the deletion done at the service) takes the account off the device; its outside
 * links open in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeleteForeverChallengeTest {

    private fun AppRun.openDeleteScreen(uid: Uid) {
        val launcher = PassportUiApiImpl::class.java.getDeclaredField("checkAccountLauncher")
            .apply { isAccessible = true }.get(passportUi()) as androidx.activity.result.ActivityResultLauncher<Any>
        launcher.launch(uid)
        settle(500)
        follow()
        settle(500)
        assertTrue(dump(), follow() is DeleteForeverActivity)
        settle(500)
        tapDialogButton("Remove")
        settle(3000)
    }

    @Test
    fun theDeletePageConfirmsTheRemoval() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1").is2faEnabled = true
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val uid = PassportDi.getPassportProcessGlobalComponent().currentAccountManager.getCurrentUid()!!
                    val accounts = { AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name } }

                    run.openDeleteScreen(uid)
                    assertTrue(run.dump(), run.activity is DeleteForeverActivity)
                    // The page opens signed in as the account: a track that leads to its delete mode.
                    val page = Uri.parse(shadowOf(run.webView()).lastLoadedUrl)
                    assertEquals("/auth/session", page.path)
                    val retpath = Uri.parse(passport.retpathOfTrack(page.getQueryParameter("track_id")!!))
                    assertEquals(retpath.toString(), "account_delete_forever", retpath.getQueryParameter("mode"))
                    // An outside link of the page opens in the browser, and the page stays.
                    run.webView().post("""{"method":"openExternalUrl","data":{"url":"https://example.org/help","isExternal":true,"isAuthUrlRequired":false}}""")
                    run.settle(1000)
                    run.follow()
                    assertEquals("https://example.org/help", run.outside.lastOrNull()?.dataString)
                    assertTrue(run.dump(), run.activity is DeleteForeverActivity)
                    run.webView().post("""{"method":"close"}""")
                    run.settle(1000)
                    assertTrue(run.dump(), run.activity is MainActivity)
                    assertEquals(1, accounts().size)

                    run.openDeleteScreen(uid)
                    val screen = run.activity
                    run.finishPage(passport, null, "ok")
                    run.settleUntil { accounts().isEmpty() && accountManager().authState.value == AuthState.LoggedOut(hasAuthorizedAccount = false) }
                    assertTrue(run.dump(), run.activity is MainActivity)
                    assertEquals(emptyList<String>(), accounts())
                    // The screen ends with the removal's own result, not before it.
                    assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
                    assertEquals(AuthState.LoggedOut(hasAuthorizedAccount = false), accountManager().authState.value)
                }
            }
        }
    }
}
