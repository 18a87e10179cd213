package app.chooser.permission

import permissions.PermissionSource

/**
 * Answer to a request made by [ChooserPermissionManager]: it is kept for a later rationale dialog
 * and the published permission state is brought up to date.
 */
internal class PermissionResultListener(private val manager: ChooserPermissionManager) : PermissionChooser {
    override fun onPermissionResult(result: PermissionSource) {
        manager.pendingResult = result
        manager.refresh()
    }
}
