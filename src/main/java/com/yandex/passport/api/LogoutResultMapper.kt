package com.yandex.passport.api

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Turns a [LogoutResult] back into the activity result that the logout contract reads: RESULT_OK
 * with data for Success, RESULT_CANCELED for Cancelled, any other code for Failed.
 */
object LogoutResultMapper {

    private const val RESULT_FAILED = 13

    @JvmStatic
    fun toResult(result: LogoutResult): ActivityResult = when (result) {
        // The contract reads RESULT_OK without data as a failure, so success always carries an intent.
        LogoutResult.Success -> ActivityResult(Activity.RESULT_OK, Intent())
        LogoutResult.Cancelled -> ActivityResult(Activity.RESULT_CANCELED, null)
        LogoutResult.Failed -> ActivityResult(RESULT_FAILED, null)
    }
}
