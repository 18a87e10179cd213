package com.yandex.mobile.ads.impl

import android.app.Application
import android.content.Context
import android.os.Build

/** Tells SdkInitializer whether the SDK may start: only in the app's own (main) process. */
internal class SdkStartupChecker {
    fun canStart(context: Context): Boolean {
        val processName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null
        return processName == null || processName == context.packageName
    }
}
