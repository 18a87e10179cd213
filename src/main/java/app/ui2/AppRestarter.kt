package app.ui2

import android.content.Context
import android.content.Intent

/**
 * Restarts the app: the launcher activity starts in a fresh task and this process ends, so
 * settings saved just before (such as debug feature flag overrides) apply from the start.
 */
class AppRestarter(private val context: Context) {

    fun restart() {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(Intent.makeRestartActivityTask(launchIntent.component))
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
