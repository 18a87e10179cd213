/*
 * Context extension properties that read the app's own package data and the device state: the
 * version name, Google Play Services availability and the debuggable flag.
 */
package com.yandex.passport.common.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

val Context.versionName: String?
    get() = try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        // A missing package yields null, not an exception.
        null
    }

/**
 * Only ConnectionResult.SUCCESS counts; any other status reads as false.
 */
val Context.isPlayServicesAvailable: Boolean
    get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

/**
 * The infix and binds tighter than !=, so the flags are masked before the comparison with zero.
 */
val Context.isDebuggable: Boolean
    get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
