/*
 * Opens the app's system notification settings each time the settings observer emits an event.
 * Each created MainActivity starts a collector in its lifecycle scope, and the collector builds an
 * intent suited to the OS version and starts it from that activity. Launch failures are reported
 * to the metrics reporter.
 */
package app.push

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityCallback as ActivityCreatedCallback
import app.metrica.MetricaReporter
import com.yandex.rhythm.MainActivity
import android.app.Application
import kotlinx.coroutines.launch

/**
 * Suppresses the lint warning for the newer Settings constants referenced here.
 */
@SuppressLint("InlinedApi")
class PostPermissionSettingsActivityProvider constructor(
    private val postPermissionSettingsObserver: PostPermissionSettingsObserver,
    private val application: Application,
    private val reporter: MetricaReporter
) : ActivityCreatedCallback {

    override fun onActivityCreated(activity: MainActivity) {
        // The collector runs in the activity's lifecycle scope and is cancelled when that activity
        // is destroyed.
        activity.lifecycleScope.launch {
            postPermissionSettingsObserver.eventsFlow.collect {
                // API 26 and later use the public action and EXTRA_APP_PACKAGE. Older versions use
                // the raw action string with "app_package" and "app_uid" extras.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // FLAG_ACTIVITY_NEW_TASK makes the settings screen start in its own task.
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            application.packageName
                        )
                } else {
                    Intent()
                        .apply {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra("app_package", application.packageName)
                            putExtra("app_uid", application.applicationInfo.uid)
                        }
                }

                // An IllegalArgumentException or ActivityNotFoundException from startActivity is reported instead of crashing
                // the collector, which keeps running.
                try {
                    activity.startActivity(intent)
                } catch (illegalArgument: IllegalArgumentException) {
                    reporter.reportError2(
                        TAG,
                        "Failed to request notification permission",
                        illegalArgument
                    )
                } catch (notFound: ActivityNotFoundException) {
                    reporter.reportError2(
                        TAG,
                        "Failed to request notification permission",
                        notFound
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Tag passed to the error reports below.
         */
        private const val TAG = "PostPermissionSettingsActivityProvider"
    }
}
