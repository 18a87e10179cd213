/*
 * Checks the delete-forever flow with the account_delete_new_link_android experiment on. The
 * helper openDeletePage launches the SDK's check-account launcher, confirms "Remove" and reads the
 * WebView's last loaded URL. That URL must be an /auth/session page whose track_id the
 * PassportServer maps to a retpath; the retpath must be /profile/delete, and it carries its own
 * retpath, which the helper returns. The test opens the page twice for one signed-in account. It
 * first ends the web case with status=cancel, then with status=success, and checks the device
 * accounts after each.
 */
package app.account

import android.accounts.AccountManager
import android.net.Uri
import app.AppRun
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
 * Removing an account whose sign-in has a PIN code with the flag account_delete_new_link_android on:
 * the service's profile/delete page opens signed in as a web case; its return page with
 * status=success takes the account off the device, any other status keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeleteForeverWebCaseTest {

    /** Opens the delete screen for [uid], confirms, and gives the web case's return address. */
    private fun AppRun.openDeletePage(passport: PassportServer, uid: Uid): String {
        // The launcher is a private field, so reflection with isAccessible is needed to reach it;
        // the cast to ActivityResultLauncher<Any> is unchecked.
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
        // shadowOf gives the address the WebView was last told to load; the page is reached
        // through the session path, and its real target is looked up on the server by the
        // track_id.
        val page = Uri.parse(shadowOf(webView()).lastLoadedUrl)
        assertEquals("/auth/session", page.path)
        val deletePage = Uri.parse(passport.retpathOfTrack(page.getQueryParameter("track_id")!!))
        assertEquals(deletePage.toString(), "/profile/delete", deletePage.path)
        // For a delete page of /profile/delete?retpath=X this returns X; the !! fails the test if
        // the query is absent.
        return deletePage.getQueryParameter("retpath")!!
    }

    @Test
    fun theDeletePageConfirmsTheRemoval() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1").is2faEnabled = true
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val component = PassportDi.getPassportProcessGlobalComponent()
                    // commit() writes the override synchronously, so the refresh() on the next
                    // step already sees it before the delete screen opens.
                    component.experimentsOverrides.getPreferences().edit()
                        .putString("account_delete_new_link_android", "1").commit()
                    component.flagRepository.refresh()
                    val uid = component.currentAccountManager.getCurrentUid()!!
                    // A lambda, so each call re-reads the device's AccountManager rather than
                    // keeping the list from sign-in.
                    val accounts = { AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name } }

                    var returnPage = run.openDeletePage(passport, uid)
                    // The service's legal pages open in the browser, not in the web case.
                    assertTrue(run.webView().open("https://yandex.ru/legal/rules/"))
                    // nextStartedActivity shows that the legal page left the WebView as a started
                    // intent carrying that address.
                    assertEquals("https://yandex.ru/legal/rules/", shadowOf(run.activity).nextStartedActivity?.dataString)
                    // A return with status=cancel must close the screen and keep the single
                    // account on the device.
                    assertTrue(run.webView().open("$returnPage?status=cancel"))
                    run.settle(2000)
                    assertTrue(run.dump(), run.activity is MainActivity)
                    assertEquals(1, accounts().size)

                    // The flow is started again for the same uid, so a fresh return address is
                    // read rather than reusing the first one.
                    returnPage = run.openDeletePage(passport, uid)
                    assertTrue(run.webView().open("$returnPage?status=success"))
                    run.settle(3000)
                    assertTrue(run.dump(), run.activity is MainActivity)
                    assertEquals(emptyList<String>(), accounts())
                }
            }
        }
    }
}
