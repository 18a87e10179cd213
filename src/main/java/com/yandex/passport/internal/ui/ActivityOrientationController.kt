package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Keeps the activity in its current orientation while a screen that must not be recreated (a web
 * case, an error slab) is shown.
 */
class ActivityOrientationController(private val activity: Activity) {

    enum class OrientationMode { WEBCASE, ERROR_SLAB, SLOTH }

    fun lock(mode: OrientationMode): OrientationLock {
        val previous = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        return OrientationLock { activity.requestedOrientation = previous }
    }
}
