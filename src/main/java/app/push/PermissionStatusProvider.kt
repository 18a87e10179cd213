/*
 * Chooses how to ask for notification permission. Once the stored "push_permission_denied" flag is
 * true, a request emits a settings-observer event; otherwise it emits a POST_NOTIFICATIONS runtime
 * request. Granted status is whether app notifications are enabled.
 */
package app.push

import android.Manifest
import app.permissions.PermissionRequest
import app.permissions.PermissionsRequestsProvider
import app.prefs.AppPrefs
import app.ui2.NotificationUtils
import android.app.Application

class PermissionStatusProvider constructor(
    private val application: Application,
    private val permissionsRequestsProvider: PermissionsRequestsProvider,
    private val postPermissionSettingsObserver: PostPermissionSettingsObserver,
    private val preferences: AppPrefs
) : PostPermission {

    override fun isGranted(): Boolean {
        return NotificationUtils.areNotificationsEnabled(application)
    }

    override suspend fun requestPermission() {
        // The flag defaults to false, so with nothing stored the runtime request is used.
        if (preferences.prefs.getBoolean("push_permission_denied", false)) {
            postPermissionSettingsObserver.events.emit(Unit)
        } else {
            permissionsRequestsProvider.requests.emit(
                PermissionRequest(listOf(Manifest.permission.POST_NOTIFICATIONS))
            )
        }

    }
}
