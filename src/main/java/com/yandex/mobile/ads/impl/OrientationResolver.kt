/*
 * Maps the context's current configuration orientation to Orientation, both as a function and as a
 * property; any value other than portrait or landscape gives UNDEFINED.
 */
@file:JvmName("OrientationResolver")

package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.res.Configuration

/**
 * @suppress
 */
fun Context.getOrientation(): Orientation {
    return when (resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> Orientation.PORTRAIT
        Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
        else -> Orientation.UNDEFINED
    }
}

/** The same, read as a property (OrientationSizeInfo's form). */
@get:JvmName("readOrientation")
val Context.orientation: Orientation get() = getOrientation()
