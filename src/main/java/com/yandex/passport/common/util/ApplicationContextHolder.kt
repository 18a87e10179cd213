package com.yandex.passport.common.util

import android.content.Context

/** The application context, set once by the SDK initializer. */
object ApplicationContextHolder {
    @Volatile
    @JvmField
    var applicationContext: Context? = null
}
