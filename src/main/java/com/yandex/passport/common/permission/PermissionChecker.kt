/*
 * Compares the context's self-permission check against PERMISSION_GRANTED.
 */
package com.yandex.passport.common.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Tells whether the application holds a runtime permission.
 */
class PermissionChecker(private val context: Context) {

    /**
     * Returns false both when the permission is denied and when the app never declared it.
     */
    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
