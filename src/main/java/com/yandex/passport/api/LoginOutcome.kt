/*
 * Lists the five ways a login screen can end, and rebuilds one of them from an activity result in
 * from. Only RESULT_OK needs particular extras. A missing uid or environment, or a code outside
 * the known ones, becomes a Failure rather than an exception.
 */
package com.yandex.passport.api

import android.app.Activity
import android.content.Intent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid

/**
 * How a login screen ended, as its activity result carries it (see toActivityResult): RESULT_OK
 * with the account, RESULT_CANCELED, 6 for aborted, 13 with the exception, 42 with a URL to open.
 */
sealed interface LoginOutcome {
    /**
     * When built by from, paymentAuthArguments is always null. account is null if the
     * "passport-account" extra is missing or is not a PassportAccount.
     */
    data class Success(
        val uid: AccountUid,
        val account: PassportAccount?,
        val loginAction: LoginAction,
        val additionalActionResponse: String?,
        val paymentAuthArguments: PassportPaymentAuthArguments?,
        val phoneNumber: String?,
    ) : LoginOutcome

    data object Dismissed : LoginOutcome

    data object Aborted : LoginOutcome

    data class Failure(val throwable: Throwable) : LoginOutcome

    data class OpenUrlResult(val url: String, val purpose: String) : LoginOutcome

    companion object {
        /** Reads the outcome back from the result code and extras that toActivityResult wrote. */
        @JvmStatic
        fun from(intent: Intent?, resultCode: Int): LoginOutcome {
            val extras = intent?.extras
            return when (resultCode) {
                // Dismissed carries nothing, so its extras are not read.
                Activity.RESULT_CANCELED -> Dismissed
                6 -> Aborted
                // Every Failure has a throwable. A code 13 without a Throwable under "exception"
                // gets a generic IllegalStateException.
                13 -> Failure(
                    extras?.getSerializable("exception") as? Throwable
                        ?: IllegalStateException("Login failed without an exception")
                )
                // Missing extras become empty strings, so url and purpose may be "".
                42 -> OpenUrlResult(
                    extras?.getString("passport-result-url").orEmpty(),
                    extras?.getString("passport-result-purpose").orEmpty(),
                )
                Activity.RESULT_OK -> {
                    // Both keys are checked because getInt and getLong return 0 for an absent key.
                    // Without the check, a result with no uid would build an account id of 0.
                    if (extras == null || !extras.containsKey("passport-login-result-environment") ||
                        !extras.containsKey("passport-login-result-uid")
                    ) {
                        return Failure(IllegalStateException("Internal error: Required response data is missing: uid"))
                    }
                    val uid = Uid.create(
                        Environment.fromInteger(extras.getInt("passport-login-result-environment")),
                        extras.getLong("passport-login-result-uid"),
                    )
                    // The action is read by ordinal, so an absent extra gives index 0, EMPTY. For
                    // example, 4 gives SMS, the fifth constant.
                    Success(
                        uid = uid,
                        account = extras.getParcelable<android.os.Parcelable>("passport-account") as? PassportAccount,
                        loginAction = LoginAction.values()[extras.getInt("passport-login-action", 0)],
                        additionalActionResponse = extras.getString("passport-login-additional-action"),
                        paymentAuthArguments = null,
                        phoneNumber = extras.getString("phone-number"),
                    )
                }
                else -> Failure(IllegalStateException("Unexpected login result code $resultCode"))
            }
        }
    }
}
