package app.passport

import android.app.Notification
import android.app.NotificationManager
import app.AppRun
import app.account.openLogoutSheet
import app.account.signIn
import com.google.firebase.messaging.RemoteMessage
import com.yandex.passport.internal.push.NotificationHelper
import com.yandex.rhythm.metrica.push.FirebasePushService
import org.junit.Assert.assertEquals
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
import kotlin.concurrent.thread

/**
 * The push token that the app's push service gets reaches the login SDK: after sign-in the SDK
 * subscribes the account's pushes at the sign-in service with it, and the service's push for the
 * account then shows as the SDK's notification; logging out of the app drops the subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushSubscriptionTest {

    /**
     * Runs [block] once alice, signed in after the app's push service got its token, is subscribed at
     * the sign-in service with that token.
     */
    private fun subscribed(block: (run: AppRun, passport: PassportServer, uid: Long, service: FirebasePushService) -> Unit) {
        PassportServer().use { passport ->
            val account = passport.addAccount("alice", "secret1", "Alice")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    val service = Robolectric.setupService(FirebasePushService::class.java)
                    service.onNewToken("device-token-1")
                    run.signIn("alice", "secret1")
                    run.settleUntil { passport.pushTokenOf(account.uid) != null }
                    assertEquals("device-token-1", passport.pushTokenOf(account.uid))
                    block(run, passport, account.uid, service)
                }
            }
        }
    }

    @Test
    fun signedInAccountIsSubscribedWithTheAppsPushToken() {
        subscribed { run, passport, uid, service ->
            val push = RemoteMessage.Builder("sender@push.example").setData(
                mapOf(
                    "passp_am_proto" to "1.0", "event_name" to "web_url_push", "uid" to uid.toString(),
                    "push_id" to "push-1", "title" to "New sign-in", "body" to "Was it you?",
                    "webview_url" to "${passport.baseUrl}/am/push/check",
                )
            ).build()
            val worker = thread { service.onMessageReceived(push) }
            while (worker.isAlive) run.settle(50)
            val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
            val posted = shadowOf(manager).allNotifications.single { it.channelId == NotificationHelper.PASSPORT_CHANNEL_ID }
            assertEquals("New sign-in", posted.extras.getString(Notification.EXTRA_TITLE))
        }
    }

    @Test
    fun loggingOutOfTheAppUnsubscribesTheAccount() {
        subscribed { run, passport, uid, _ ->
            run.openLogoutSheet()
            run.tap("Log out of this app")
            run.settleUntil { passport.pushTokenOf(uid) == null }
            assertEquals(1, passport.log.count { it.startsWith("POST 1/bundle/push/unsubscribe") })
        }
    }
}
