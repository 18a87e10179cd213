/*
 * Tells whether the app's manifest requests the media permissions that fit the Android version. It
 * reads the package's requested permissions once and caches them in a process-wide set.
 */
package app.chooser.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import permissions.Permission

object PermissionChecker {
    private var permissions: Set<String>? = null

    private fun hasPermissions(context: Context, vararg checkPermissions: Permission): Boolean {
        // Before Android 13 every check passes, so the WRITE_EXTERNAL_STORAGE branch always
        // returns true.
        if (SDK_INT < TIRAMISU) return true
        // The cache is filled on the first call and never refreshed.
        val p = permissions ?: try {
            val pi = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            pi?.requestedPermissions?.toSet() ?: emptySet()
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Unresolved info for " + context.packageName, e)
        }.also { permissions = it }

        return checkPermissions.all { it.permissionString in p }
    }

    fun hasMediaOrStoragePermissions(context: Context): Boolean {
        if (SDK_INT < TIRAMISU) return hasPermissions(context, Permission.WRITE_EXTERNAL_STORAGE)
        return hasPermissions(context, Permission.READ_MEDIA_IMAGES) && hasPermissions(context, Permission.READ_MEDIA_VIDEO)
    }
}
