package app.ui2

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {

    /**
     * Whether the user lets the app post notifications (the runtime permission and the app's
     * switch in the system settings).
     */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
