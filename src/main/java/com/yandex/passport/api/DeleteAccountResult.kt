package com.yandex.passport.api

import android.app.Activity
import android.content.Intent

/** How the delete-account screen ended. */
sealed interface DeleteAccountResult {
    data object Success : DeleteAccountResult

    data object Cancelled : DeleteAccountResult

    data class Failed(val throwable: Throwable?) : DeleteAccountResult

    companion object {
        /** RESULT_OK is success and RESULT_CANCELED a cancel; any other code is a failure with the "exception" extra, if any. */
        @JvmStatic
        fun parse(intent: Intent?, resultCode: Int): DeleteAccountResult = when (resultCode) {
            Activity.RESULT_OK -> Success
            Activity.RESULT_CANCELED -> Cancelled
            else -> Failed(intent?.extras?.getSerializable("exception") as? Throwable)
        }
    }
}
