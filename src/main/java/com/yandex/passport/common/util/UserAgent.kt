package com.yandex.passport.common.util

import android.os.Build

/**
 * The User-Agent of the SDK's own requests, and the [suffix] it appends to web views' agents.
 */
object UserAgent {
    private const val SDK = "PassportSDK"

    val suffix: String get() = "$SDK/${Build.VERSION.RELEASE}"

    val value: String get() = "$SDK (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}
