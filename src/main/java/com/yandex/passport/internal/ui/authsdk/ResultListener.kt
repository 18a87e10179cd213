/*
 * Handles three kinds of result, chosen by kind. Kind 0 returns a successful authorization from an
 * AuthSdkActivity to its caller as intent extras. Kind 1 switches an AutoLoginRetryActivity
 * between its progress and content views. Any other kind handles an EventError in a
 * TvAuthFragment, which cancels, returns the error text or shows a retry dialog.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.callback.DialogClickListener2
import com.yandex.passport.R
import com.yandex.passport.internal.ui.AlertDialogBuilder
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.autologin.AutoLoginRetryActivity
import com.yandex.passport.internal.ui.tv.TvAuthFragment
import com.yandex.passport.internal.ui.tv.TvCancelListener
import com.yandex.passport.internal.ui.tv.TvRetryListener
import com.yandex.passport.internal.ui.util.ResultCallback

class ResultListener(@JvmField val kind: Int, @JvmField val target: Any) : ResultCallback<Any> {
    override fun onResult(value: Any) {
        when (kind) {
            0 -> with(target as AuthSdkActivity) {
                // The container supplies the token fields, client id, uid, optional JWT and
                // granted scope codes.
                val container = value as AuthSdkResultContainer

                val data = Intent().apply {
                    putExtra(
                        "com.yandex.auth.EXTRA_OAUTH_TOKEN",
                        container.result.token
                    )
                    putExtra(
                        "com.yandex.auth.EXTRA_OAUTH_TOKEN_TYPE",
                        container.result.tokenType
                    )
                    putExtra(
                        "com.yandex.auth.OAUTH_TOKEN_EXPIRES",
                        container.result.tokenExpires
                    )
                    putExtra(
                        "com.yandex.passport.AUTHORIZATION_CODE",
                        container.result.authCode
                    )
                    putExtra(
                        "com.yandex.auth.CLIENT_ID",
                        container.clientId
                    )
                    // Login result of the account, reported with an empty login action
                    putExtras(
                        bundleOf(
                            "passport-login-result-environment" to container.uid.getEnvironment2().integer,
                            "passport-login-result-uid" to container.uid.getValue(),
                            "passport-login-action" to 7,
                            "passport-login-additional-action" to null
                        )
                    )

                    val jwtToken = container.jwtToken
                    // The JWT key is added only when a token exists, so the caller sees a missing
                    // key rather than a null.
                    if (jwtToken != null) {
                        putExtra("com.yandex.auth.JWT_TOKEN", jwtToken.value)
                    }

                    // These are the same permissions under the same FLOW_ERRORS key that the
                    // cancel path in CancelAndCredentialListener sets.
                    putExtra(
                        "com.yandex.auth.FLOW_ERRORS",
                        ArrayList(commonViewModel.permissions)
                    )
                    putExtra(
                        "com.yandex.auth.GRANTED_SCOPES",
                        container.scopeCodes
                    )
                }
                // RESULT_OK is set before finish() so the caller receives the token data.
                setResult(
                    Activity.RESULT_OK,
                    data
                )
                finish()
                Unit
            }
            1 -> with(target as AutoLoginRetryActivity) {
                val isLoading = value as Boolean
                // The two views always get opposite visibility, so exactly one is shown.
                progress.isVisible = isLoading
                content.isVisible = !isLoading
                Unit
            }
            else -> with(target as TvAuthFragment) {
                val error = value as EventError

                // User cancellation ends the activity with RESULT_CANCELED and no data.
                if (error.errorCode == "fake.user.cancelled") {
                    val activity = requireActivity()
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                } else {
                    val errorCode = error.errorCode
                    // canRetry decides whether the error goes back to the caller or is shown in a
                    // local dialog.
                    if (canRetry) {
                        // Hand the error text back to the caller instead of showing a dialog
                        val messageId = viewModel.errorMapper.getMessageRes(errorCode)
                        val data = Intent().putExtras(
                            Bundle().apply {
                                putString(
                                    "passport-login-error-text",
                                    getString(messageId)
                                )
                            }
                        )
                        val activity = requireActivity()
                        // Unlike the cancel path above, this returns result code 5 and carries the
                        // message text in the extras.
                        activity.setResult(
                            5,
                            data
                        )
                        activity.finish()
                    } else {
                        val context = requireContext()
                        // The dialog shows the same mapped message. Its retry, cancel-button and
                        // dismiss handlers each receive this fragment, and the cancel button goes
                        // through DialogClickListener2 with kind 1.
                        val builder = AlertDialogBuilder(context)
                            .setMessage(context.getString(viewModel.errorMapper.getMessageRes(errorCode)))
                            .setPositiveButton(R.string.passport_reg_try_again, TvRetryListener(this))
                            .setNegativeButton(R.string.passport_reg_cancel, DialogClickListener2(this, 1))
                            .setOnCancelListener(TvCancelListener(this))
                        builder.show()
                    }
                }
                Unit
            }
        }
    }
}
