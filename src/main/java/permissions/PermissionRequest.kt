/*
 * Holds one request: its code, required and optional permissions, and an explanation given as a
 * resource id (default 0) or as text.
 */
package permissions

import androidx.annotation.StringRes

data class PermissionRequest(
        val requestCode: Int,
        val requiredPermissions: List<Permission>,
        val optionalPermissions: List<Permission>,
        @StringRes val explainMessageResId: Int = 0,
        val explainMessage: String?)
