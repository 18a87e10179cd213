package app.passport

import android.net.Uri
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import app.account.passportUi
import app.account.post
import app.account.webView
import app.account.withApp
import com.yandex.passport.api.AuthorizeResult
import com.yandex.passport.internal.impl.PassportUiApiImpl
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Confirming a QR sign-in (`RouterMode.CONFIRM_QR_AUTHORIZATION`): the SDK's confirm launcher on
 * the app's activity opens the router with the scanned link, which opens the links screen; with no
 * current account it asks for one through the login (the account list), then shows the link's
 * page in the web card signed in as that account; a second link finds that account current and
 * opens its page at once. Nothing in the app launches it, so the test
 * launches the app's launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConfirmQrAuthorizationTest {

    @Test
    fun scannedLinkAsksForTheAccountAndOpensTheLinksPage() {
        withApp("alice") { run, passport ->
            fun field(name: String) = PassportUiApiImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.get(run.passportUi())
            val link = "${passport.baseUrl}/am/push/qrsecure?track_id=qr1"
            @Suppress("UNCHECKED_CAST")
            (field("confirmLauncher") as ActivityResultLauncher<Uri>).launch(Uri.parse(link))
            run.settle(500)
            val router = run.follow()
            assertTrue(router is GlobalRouterActivity)
            run.settle(500)
            assertEquals("LinksHandlingActivity", run.follow()?.javaClass?.simpleName)
            run.settle(500)
            assertTrue(run.follow() is GlobalRouterActivity)
            run.settle(500)
            assertEquals("BouncerActivity", run.follow()?.javaClass?.simpleName)
            run.settle(1000)
            run.tap((run.find("passport_roundabout_account_title") as TextView).text.toString())
            run.settle(3000)

            assertEquals(run.dump(), "WebCardSlothActivity", run.follow()?.javaClass?.simpleName)
            run.settle(1000)
            assertEquals(link, shadowOf(run.webView()).lastLoadedUrl)
            run.webView().post("""{"method":"close"}""")
            run.settle(1000)
            assertTrue(run.dump(), run.activity is MainActivity)
            // The router hands the card's end back to the confirm launcher as its cancelled result.
            assertEquals(AuthorizeResult.Cancelled, (field("confirmFlow") as MutableSharedFlow<*>).replayCache.last())

            // The account picked is now the current one: the next scanned link opens its page at once.
            @Suppress("UNCHECKED_CAST")
            (field("confirmLauncher") as ActivityResultLauncher<Uri>).launch(Uri.parse(link))
            run.settle(500)
            assertTrue(run.follow() is GlobalRouterActivity)
            run.settle(500)
            assertEquals("LinksHandlingActivity", run.follow()?.javaClass?.simpleName)
            run.settle(1000)
            assertEquals(run.dump(), "WebCardSlothActivity", run.follow()?.javaClass?.simpleName)
        }
    }
}
