package app.push

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.AppRun
import app.feed.findInDialogs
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

/**
 * With notifications off, a start that no other step takes over offers to turn them on (the
 * notification permission prompt, app/push/PostPermissionProvider).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationPromptTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("main", Context.MODE_PRIVATE)

    @Test
    fun turnOnAsksForThePermissionAndKeepsARefusal() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK, notifications = false).use { run ->
                run.settle(3000)
                // The prompt shows over the loaded feed.
                assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET feed?amount=12") })
                (run.findInDialogs("Turn on") ?: error(run.dump())).performClick()
                run.settle(1000)
                val request = shadowOf(run.activity).lastRequestedPermission
                assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
                assertEquals(1, request.requestCode)

                // The user refuses in the system dialog: later starts ask no more.
                run.activity.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
                assertTrue(prefs.getBoolean("push_permission_denied", false))
            }
        }
    }

    private companion object {
        const val FEED_LINK = "https://yandex.ru/rhythm/feed"
    }
}
