package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.internal.entities.Uid

/**
 * The sealed type makes every way the activity can end an explicit case, so a when over it must
 * handle each one.
 */
internal sealed interface AuthSdkResult {

    data class SuccessResult(
        val accessToken: String,
        val tokenType: String,
        val expiresIn: Long
    ) : AuthSdkResult

    object Cancelled : AuthSdkResult

    data class FailedWithException(
        val throwable: Throwable
    ) : AuthSdkResult

    data class ChooseAccount(
        val challengeUid: Uid
    ) : AuthSdkResult

    data class Relogin(
        val selectedUid: Uid
    ) : AuthSdkResult


    object ResultFactory {

        /**
         * Wraps the name of the missing field in an IllegalStateException, so a malformed response
         * becomes a failed result instead of a crash.
         */
        fun missingField(
            field: String
        ): FailedWithException {
            return FailedWithException(
                IllegalStateException("Internal error: Required response data is missing: $field")
            )
        }
    }

}
