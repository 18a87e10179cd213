package app.passport

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.children
import app.AppRun
import com.google.firebase.messaging.RemoteMessage
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.push.NotificationHelper
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothActivity
import com.yandex.passport.sloth.ui.SlothJsApi
import com.yandex.rhythm.metrica.push.FirebasePushService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer
import time.TimeUtils
import kotlin.concurrent.thread

/**
 * A push of the sign-in service that reaches the app's push service goes to the login SDK, which
 * shows it as a notification on its channel for the account on the device; a tap opens the push's
 * page in the SDK's web card. A push for an account that is not on the device shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PassportPushTest {

    private fun push(uid: Long, page: String = "https://passport.example/am/push/check?uid=$uid") = RemoteMessage.Builder("sender@push.example").setData(
        mapOf(
            "passp_am_proto" to "1.0",
            "event_name" to "web_url_push",
            "uid" to uid.toString(),
            "push_id" to "push-$uid",
            "title" to "New sign-in",
            "body" to "Was it you?",
            "webview_url" to page,
        )
    ).build()

    @Test
    fun passportPushBecomesSdkNotificationOpeningWebCard() {
        BackendServer().use { backend ->
            PassportServer().use { passport ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    val receive = run.pushReceiver()
                    val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
                    receive(push(3001L))
                    val posted = shadowOf(manager).allNotifications
                    assertEquals(1, posted.size)
                    assertEquals(NotificationHelper.PASSPORT_CHANNEL_ID, posted[0].channelId)
                    assertEquals("New sign-in", posted[0].extras.getString(Notification.EXTRA_TITLE))
                    val tap = shadowOf(posted[0].contentIntent).savedIntent
                    assertEquals(WebCardSlothActivity::class.java.name, tap.component?.className)

                    receive(push(9999L))
                    assertEquals(1, shadowOf(manager).allNotifications.size)
                }
            }
        }
    }

    /**
     * Signs in "ann" (uid 3001) on the device and starts the app's push service; the function that
     * hands it a message as a device does, on a worker thread of its own.
     */
    private fun AppRun.pushReceiver(): (RemoteMessage) -> Unit {
        settle(2000)
        val body = """{"uid":3001,"display_name":"ann","normalized_display_login":"ann","primary_alias_type":1}"""
        PassportDi.getPassportProcessGlobalComponent().accountsSaver.save(
            ModernAccount.create(Environment.PRODUCTION, MasterToken("x-token"), UserInfo.create(body, null, TimeUtils(1_000L)), Stash(emptyMap()), null),
            AnalyticsEvents.LocalEvent("login"), false
        )
        val service = Robolectric.setupService(FirebasePushService::class.java)
        return { message ->
            val worker = thread { service.onMessageReceived(message) }
            while (worker.isAlive) settle(50)
        }
    }

    /** Opens the push's page (on the sign-in service) in the web card that the notification opens. */
    private fun withCard(check: (AppRun, WebCardSlothActivity, WebView, String) -> Unit) {
        BackendServer().use { backend ->
            PassportServer().use { passport ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    val page = "${passport.baseUrl}/am/push/check?uid=3001"
                    run.pushReceiver()(push(3001L, page))
                    val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
                    val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
                    val card = Robolectric.buildActivity(WebCardSlothActivity::class.java, tap).setup().get()
                    run.settle(500)
                    val webView = generateSequence(listOf(card.window.decorView)) { views ->
                        views.flatMap { (it as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null }
                    }.flatten().filterIsInstance<WebView>().single()
                    check(run, card, webView, page)
                }
            }
        }
    }

    /** The page shows in the card; a command that the page posts through its script bridge runs: "close" ends the card. */
    @Test
    fun webCardShowsPushPageAndRunsItsCommands() = withCard { run, card, webView, page ->
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // The page shows once it has loaded (WebView loads nothing here, so the test ends the load).
        assertEquals(View.GONE, webView.visibility)
        shadowOf(webView).webViewClient.onPageFinished(webView, page)
        assertEquals(View.VISIBLE, webView.visibility)

        val script = shadowOf(webView).getJavascriptInterface("nativeAndroid") as SlothJsApi.WebAmJsInterface
        script.postMessage("""{"method":"close"}""")
        run.settle(500)
        assertTrue(card.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(card).resultCode)
    }

    /** The page's "setPopupSize" moves the card: its height and margins (dp) and its place. */
    @Test
    fun webCardTakesThePageSize() = withCard { run, card, webView, _ ->
        val script = shadowOf(webView).getJavascriptInterface("nativeAndroid") as SlothJsApi.WebAmJsInterface
        script.postMessage("""{"method":"setPopupSize","data":{"mode":"bottom","corner_radius":16,"horizontal_margins":8,"vertical_margins":4,"height":300,"animate":false}}""")
        run.settle(1000)
        val density = Resources.getSystem().displayMetrics.density
        val params = (webView.parent as View).layoutParams as FrameLayout.LayoutParams
        assertEquals((300 * density).toInt(), params.height)
        assertEquals((8 * density).toInt(), params.marginStart)
        assertEquals((4 * density).toInt(), params.topMargin)
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, params.gravity)
        assertFalse(card.isFinishing)
    }
}
