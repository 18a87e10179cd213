/*
 * A positive-button click clears the matching active dialog and then asks the handler to request
 * the listed permissions again under the same request code.
 */
package permissions

import android.content.DialogInterface

internal class PermissionPositiveListener(
        private val handler: PermissionHandler,
        private val requestCode: Int,
        private val permissions: List<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler.dismissDialog(dialog)
        handler.requestPermissions(permissions.toTypedArray(), requestCode)
    }
}
