/*
 * Maps each LoginOutcome to an ActivityResult through ResultFactory.create, using the result code
 * to mark the outcome kind and an extras Bundle for its data. Success packs the environment, uid,
 * login action and phone number, and adds the account when one is present.
 */
package com.yandex.passport.api

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.ResultFactory

public object LoginResultConverter {
    @JvmStatic
    public fun toActivityResult(outcome: LoginOutcome): ActivityResult = outcome.run {
        // This when is used as an expression with no else branch, so it must stay exhaustive:
        // adding a LoginOutcome case needs a branch here.
        when (this) {
            is LoginOutcome.Success ->
                bundleOf(
                    "passport-login-result-environment" to uid.getEnvironment2().integer,
                    "passport-login-result-uid" to uid.getValue(),
                    "passport-login-action" to loginAction.ordinal,
                    "passport-login-additional-action" to additionalActionResponse,
                    "phone-number" to phoneNumber,
                ).let { loginBundle ->
                    // The account entry is only added when an account is present
                    val accountBundle = account?.let { bundleOf("passport-account" to it) }
                    // Merging into one fresh Bundle keeps the extras flat, so passport-account
                    // sits beside the login keys rather than being nested.
                    Bundle().apply {
                        putAll(loginBundle)
                        if (accountBundle != null) {
                            putAll(accountBundle)
                        }
                    }
                }.let {
                    ResultFactory.create(Activity.RESULT_OK, it)
                }

            LoginOutcome.Dismissed ->
                ResultFactory.create(Activity.RESULT_CANCELED)

            // Aborted gets its own code, 6, which keeps it apart from Dismissed's RESULT_CANCELED.
            LoginOutcome.Aborted ->
                ResultFactory.create(6)

            is LoginOutcome.Failure ->
                ResultFactory.create(13, bundleOf("exception" to throwable))

            is LoginOutcome.OpenUrlResult ->
                ResultFactory.create(
                    42,
                    bundleOf(
                        "passport-result-url" to url,
                        "passport-result-purpose" to purpose,
                    ),
                )
        }
    }
}
