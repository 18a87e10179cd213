package app.push

import android.content.Context
import app.AppRun
import app.feed.findInDialogs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The notification permission prompt's Not now counts a refusal; the prompt waits the config's
 * interval. Its own class: the app keeps process-wide state, so each start test needs a fresh JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationPromptRefusalTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("main", Context.MODE_PRIVATE)

    @Test
    fun notNowCountsARefusalAndWaitsTheConfigsInterval() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK, notifications = false).use { run ->
                run.settle(3000)
                (run.findInDialogs("Not now") ?: error(run.dump())).performClick()
                run.settle(1000)
                assertEquals(1, prefs.getInt("push_permission_request_count", 0))
                assertNull(shadowOf(run.activity).lastRequestedPermission)
            }
            // A later start within the interval (the config's notification_request_period_day) shows no prompt.
            AppRun(backend, FEED_LINK, notifications = false).use { run ->
                run.settle(3000)
                assertNull(run.dump(), run.findInDialogs("Turn on"))
            }
        }
    }

    private companion object {
        const val FEED_LINK = "https://yandex.ru/rhythm/feed"
    }
}
