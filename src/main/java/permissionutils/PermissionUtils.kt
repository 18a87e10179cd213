package permissionutils

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionUtils {

    /**
     * True if the system asks to explain any of the given permissions before requesting it again.
     */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permissions: Set<String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /**
     * The answers of one request: permission name to granted.
     */
    class GrantResults(val results: Map<String, Boolean>)
}
