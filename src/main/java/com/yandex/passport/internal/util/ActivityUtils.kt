package com.yandex.passport.internal.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/**
 * Starts activities of other applications, which may be missing on the device.
 */
object ActivityUtils {

    /**
     * Starts [intent] from [activity]; false when there is no intent or no activity can handle
     * it.
     */
    @JvmStatic
    fun startActivitySafely(activity: Activity, intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}

/** Starts [intent] unless no activity can handle it; false then. */
fun Activity.startActivitySafely(intent: Intent?): Boolean = ActivityUtils.startActivitySafely(this, intent)
