package app.chooser.permission

import permissions.PermissionSource

/** Told the answer to a permissions request. */
interface PermissionChooser {
    fun onPermissionResult(result: PermissionSource)
}
