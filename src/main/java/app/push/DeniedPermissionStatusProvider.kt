/*
 * Reports notification permission as granted when app notifications are enabled. It answers every
 * request by emitting an event on the settings observer instead of asking through a runtime
 * dialog.
 */
package app.push

import app.ui2.NotificationUtils
import android.app.Application

/*
 * Реализация, которая при запросе разрешения всегда открывает системные настройки уведомлений приложения.
 */
class DeniedPermissionStatusProvider constructor(
    private val application: Application,
    private val postPermissionSettingsObserver: PostPermissionSettingsObserver
) : PostPermission {

    override fun isGranted(): Boolean {
        return NotificationUtils.areNotificationsEnabled(application)
    }

    override suspend fun requestPermission() {
        postPermissionSettingsObserver.events.emit(Unit)
    }
}
