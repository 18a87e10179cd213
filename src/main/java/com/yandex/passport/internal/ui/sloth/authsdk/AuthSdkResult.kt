/*
 * Models the outcomes of the auth SDK sloth flow and turns each one into an ActivityResult with a
 * result code and an extras bundle. The keys and codes written here are the ones that parseResult
 * in AuthSdkSlothActivity's contract reads back, so the two must change together.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.ResultFactory
import com.yandex.passport.internal.entities.Uid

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


    /**
     * Produces a failure result that names the absent field; the contract's parseResult uses it
     * when a required extra is missing.
     */
    object ResultFactory {

        fun missingField(
            field: String
        ): FailedWithException {
            return FailedWithException(
                IllegalStateException("Internal error: Required response data is missing: $field")
            )
        }
    }

}

/**
 * The activity result that ends the auth SDK sloth activity with this result: the codes and extras
 * that [AuthSdkSlothActivity.AuthSdkSlothActivityContract] reads.
 */
internal fun AuthSdkResult.toResultIntent(): ActivityResult = when (this) {
    is AuthSdkResult.SuccessResult -> ResultFactory.create(
        Activity.RESULT_OK,
        bundleOf(
            "passport-result-token" to accessToken,
            "passport-result-token-type" to tokenType,
            "passport-result-expires-in" to expiresIn,
        )
    )
    // The unqualified ResultFactory in this function resolves to the imported common.util object,
    // not the nested one above, because a nested object is not reachable through the receiver.
    AuthSdkResult.Cancelled -> ResultFactory.create(Activity.RESULT_CANCELED)
    is AuthSdkResult.FailedWithException -> ResultFactory.create(13, bundleOf("exception" to throwable))
    is AuthSdkResult.ChooseAccount -> ResultFactory.create(666, challengeUid.toResultExtras())
    is AuthSdkResult.Relogin -> ResultFactory.create(392, selectedUid.toResultExtras())
}

/**
 * Writes the environment as its integer and the raw uid value, which parseResult rebuilds with
 * Environment.from and getLong.
 */
private fun Uid.toResultExtras() =
    bundleOf("passport-result-environment" to getEnvironment2().integer, "passport-result-uid" to value)
