/*
 * Supplies the one abstract step of PermissionHandler by passing the permission names and request
 * code to ActivityCompat.requestPermissions on the chooser activity.
 */
package permissions

import androidx.core.app.ActivityCompat
import com.yandex.attachments.activity.ChooserActivity

class ChooserPermissionHandler(activity: ChooserActivity) : PermissionHandler(activity) {

    private val activity2 = activity

    override fun requestPermissions(permissionsToRequest: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity2, permissionsToRequest, requestCode)
    }

}
