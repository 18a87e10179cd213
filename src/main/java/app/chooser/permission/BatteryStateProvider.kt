package app.chooser.permission

import androidx.lifecycle.Observer

/**
 * The chooser's camera and media permissions: their grant state, observing it, and asking for
 * them. Permission flags: 2 = camera, 4 = media, 8 = media even if it is granted already.
 */
interface BatteryStateProvider {
    val isCameraGranted: Boolean
    val isMediaGranted: Boolean

    fun refresh()

    /** Offers the settings screen for [requiredPermissions] after the user refused them. */
    fun showRationaleDialog(requiredPermissions: Int)

    fun requestPermissions(requiredPermissions: Int)

    fun observe(observer: Observer<PermissionState?>)

    fun removeObserver(observer: Observer<PermissionState?>)
}
