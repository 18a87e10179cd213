/*
 * Tracks permission requests for a ChooserActivity, holding callbacks keyed by request code, a
 * pending request list and the dialog currently shown. Subclasses perform the system request. The
 * dialog listeners clear activeDialog through dismissDialog, then either request again or invoke
 * the callback. Each callback receives a PermissionSource whose permissions set is recomputed on
 * every read from live grant state, rationale checks and shared preferences, so two reads can
 * differ. GrantedResult always reports an empty set.
 */
package permissions

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.util.SparseArray
import androidx.collection.ArrayMap
import com.yandex.attachments.activity.ChooserActivity
import androidx.core.content.ContextCompat
import app.dialogs.DialogObserver
import permissionutils.PermissionUtils

abstract class PermissionHandler(val activity: ChooserActivity) {
    var activeDialog: DialogObserver? = null
    /**
     * Looked up by request code. get returns null for a code with no registered callback, and the
     * listeners then call nothing.
     */
    val callbacks = SparseArray<(PermissionSource) -> Unit>()
    val pendingRequests = ArrayList<PendingRequest>()

    abstract fun requestPermissions(permissionsToRequest: Array<String>, requestCode: Int)

    class GrantedResult : PermissionSource {
        override val permissions: Set<Permission>
            get() = setOf()
    }

    inner class PermissionNameList(private val permissionNames: List<String>) : PermissionSource {
        override val permissions: Set<Permission>
            get() = permissionNames.filter(RationaleFilter(this@PermissionHandler)).mapNotNull(PermissionNameToEnum2.INSTANCE).toSet()
    }

    private class PermissionNameToEnum2 : (String) -> Permission? {
        override fun invoke(permissionName: String): Permission? {
            return Permission.values().firstOrNull { it.permissionString == permissionName }
        }

        companion object {
            val INSTANCE = PermissionNameToEnum2()
        }
    }

    private class RationaleFilter(private val handler: PermissionHandler) : (String) -> Boolean {
        override fun invoke(permissionName: String): Boolean {
            val activity = handler.activity
            val grantResult = ContextCompat.checkSelfPermission(activity, permissionName)
            // Rejects the name if it is granted, if a rationale should be shown, or if it is
            // absent from the answered set in PermissionUtils.Prefs. For example, a denied name
            // with no rationale that is in that set returns true and is kept.
            if (grantResult == PackageManager.PERMISSION_GRANTED
                    || PermissionUtils.shouldShowRationale(activity, setOf(permissionName))
                    || !activity.getSharedPreferences("PermissionUtils.Prefs", Context.MODE_PRIVATE).getStringSet("prefs_key_answered_permission_set", emptySet())!!.contains(permissionName)
            ) {
                return false
            }
            return true
        }
    }

    inner class GrantResultPermissions(private val chooser: PermissionHandler, permissionStrings: Array<String>, results: IntArray) : PermissionSource {
        private val grantResults: PermissionUtils.GrantResults

        init {

            val resultMap = ArrayMap<String, Boolean>()
            // Empty or mismatched arrays give an empty map, so permissions comes out empty instead
            // of failing on an index.
            if (permissionStrings.isEmpty() || results.isEmpty() || permissionStrings.size != results.size) {
                this.grantResults = PermissionUtils.GrantResults(resultMap)
            } else {
                // Pairs names and results by index. A repeated name keeps its last result, because
                // put overwrites.
                for (i in permissionStrings.indices)
                    resultMap.put(permissionStrings[i], results[i] == PackageManager.PERMISSION_GRANTED)
                this.grantResults = PermissionUtils.GrantResults(resultMap)
            }
        }

        /**
         * Keeps the recorded names that were denied, need no rationale and appear in the answered
         * set, then maps them to Permission values.
         */
        override val permissions: Set<Permission>
            get() = grantResults.results.keys.filter { permission ->
                // denied, no rationale to show and answered before
                (!grantResults.results.containsKey(permission) || !grantResults.results[permission]!!)
                        && !PermissionUtils.shouldShowRationale(chooser.activity, setOf(permission))
                        && chooser.activity.getSharedPreferences("PermissionUtils.Prefs", Context.MODE_PRIVATE).getStringSet("prefs_key_answered_permission_set", emptySet())!!.contains(permission)
            }.mapNotNull(PermissionNameToEnum3).toSet()

    }

    private object PermissionNameToEnum3 : (String) -> Permission? {
        override fun invoke(permissionName: String): Permission? {
            return Permission.values().firstOrNull { it.permissionString == permissionName }
        }
    }

    /**
     * Clears the pending dialog if it is the given one.
     *
     * @param dialog the dialog that was closed
     */
    fun dismissDialog(dialog: DialogInterface) {
        // Compares against the wrapped dialog, so a listener from an earlier dialog leaves the
        // current one in place.
        if (activeDialog?.dialog == dialog)
            activeDialog = null
    }

    /**
     * Returns true if the permission is already granted.
     *
     * @param permission A permission to test.
     * @return True if the permission has already been granted.
     */
    fun isGranted(permission: Permission): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission.permissionString) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true if all of the specified permissions are granted. True if an empty set of
     * permissions is passed in.
     *
     * @param permissions One or more permissions to test.
     * @return True if all permissions have been granted.
     */
    fun areAllGranted(vararg permissions: Permission): Boolean {
        // Stops at the first permission that is not granted.
        permissions.forEach { if (!isGranted(it)) return false }
        return true
    }

    /**
     * Built on first access as a map from each permissionString to its Permission. If two entries
     * shared a string, the later one would win.
     */
    val lazyPermissions = lazy {
        HashMap<String, Permission>(Permission.values().size).also { map ->
            Permission.values().forEach { map[it.permissionString] = it }
        }
    }
}
