/*
 * When a dialog is cancelled, clears the handler's active dialog if it matches, then calls the
 * callback registered for the request code with a PermissionNameList.
 */
package permissions

import android.content.DialogInterface

internal class PermissionCancelListener(
        private val handler: PermissionHandler,
        private val requestCode: Int,
        private val permissions: List<String>
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        handler.dismissDialog(dialog)
        handler.callbacks.get(requestCode)?.invoke(handler.PermissionNameList(permissions))
    }
}
