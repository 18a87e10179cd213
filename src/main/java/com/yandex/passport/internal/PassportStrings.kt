package com.yandex.passport.internal

import android.content.Context
import android.content.res.Resources

/**
 * The SDK's string resources, read from the application the SDK was initialized in.
 */
object PassportStrings {

    @Volatile
    @JvmField
    var resources: Resources? = null

    @JvmStatic
    fun init(context: Context) {
        resources = context.applicationContext.resources
    }
}
