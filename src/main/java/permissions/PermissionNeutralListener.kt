/*
 * A neutral-button click clears the matching active dialog and passes a PermissionNameList of the
 * names to the callback registered for the request code, if any.
 */
package permissions

import android.content.DialogInterface

internal class PermissionNeutralListener(
        private val handler: PermissionHandler,
        private val requestCode: Int,
        private val permissions: List<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler.dismissDialog(dialog)
        handler.callbacks.get(requestCode)?.invoke(handler.PermissionNameList(permissions))
    }
}
