package com.yandex.passport.internal.ui

import android.app.Activity
import androidx.activity.result.ActivityResult

/**
 * Ends a passport screen with a result for whoever started it.
 */
object ActivityLauncher {

    /** Sets the result code and data on the activity, then finishes it. */
    @JvmStatic
    fun finishWithResult(activity: Activity, result: ActivityResult) {
        activity.setResult(result.resultCode, result.data)
        activity.finish()
    }
}
