/*
 * Holds the latest camera and media grant snapshot as LiveData. Each updateState call recomputes
 * it from a PermissionHandler, and the snapshot is published only when it changes.
 */
package app.chooser.permission

import android.app.Application
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
import androidx.lifecycle.LiveData
import permissions.Permission
import permissions.PermissionHandler

class PermissionStateViewModel(private val application: Application) : LiveData<PermissionState?>() {
    fun updateState(permissionManager: PermissionHandler, forceUpdate: Boolean) {
        val cameraGranted = permissionManager.isGranted(Permission.CAMERA)
        val context = application
        val mediaGranted =
            if (if (SDK_INT >= TIRAMISU) context.applicationInfo.targetSdkVersion >= TIRAMISU else false) {
                permissionManager.areAllGranted(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO)
            } else {
                permissionManager.areAllGranted(Permission.WRITE_EXTERNAL_STORAGE)
            }
        val visualMediaGranted = if (SDK_INT >= UPSIDE_DOWN_CAKE) {
            permissionManager.areAllGranted(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else {
            false
        }
        val newState = PermissionState.Snapshot(cameraGranted, mediaGranted, visualMediaGranted)
        val oldState = value
        // Assigning value notifies observers, so equal snapshots are skipped unless forceUpdate is
        // set. For example, only camera flipping from false to true publishes a new one. LiveData
        // requires this assignment on the main thread.
        if (forceUpdate || oldState == null
            || oldState.isCameraGranted() != cameraGranted
            || oldState.isMediaGranted() != mediaGranted
            || oldState.isSelectedMediaGranted() != visualMediaGranted
        ) {
            value = newState
        }
    }
}
