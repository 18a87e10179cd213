/*
 * Handles a LoginOutcome coming back from an activity by launching two coroutines on the host's
 * scope: one emits the outcome unchanged, the other maps it to a Result. Only Success becomes a
 * success, wrapping a LoginResult built from the converted uid, login action and additional
 * response, plus the payment arguments. Each other outcome becomes a failure carrying a specific
 * exception, or the outcome's own throwable for Failure.
 */
package com.yandex.passport.internal.impl

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.api.PassportAuthorizeQrResult
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.exception.ActionForbiddenException
import com.yandex.passport.api.exception.LoginFailedException
import com.yandex.passport.api.exception.UnsupportedActionException
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Relays a login-style activity result into two flows: the raw outcome, and a Result of
 * PassportAuthorizeQrResult derived from it.
 */
internal class DualResultCallback(
    private val firstFlow: MutableSharedFlow<LoginOutcome>,
    private val api: PassportUiApiImpl,
    private val secondFlow: MutableSharedFlow<Any?>,
) : ActivityResultCallback<LoginOutcome> {

    override fun onActivityResult(result: LoginOutcome) {
        Logger.d { "Activity result $result" }
        api.scope.launch {
            firstFlow.emit(result)
        }
        api.scope.launch {
            // The when has no else branch, so any new LoginOutcome case needs its own branch here
            // before this compiles.
            val hookResult: Result<PassportAuthorizeQrResult> = when (val r = result) {
                // A dismissed screen is reported as a login failure, not as a separate cancelled
                // state.
                LoginOutcome.Dismissed -> Result.failure(LoginFailedException())
                is LoginOutcome.Failure -> Result.failure(r.throwable)
                is LoginOutcome.Success -> Result.success(
                    PassportAuthorizeQrResult(
                        LoginResult(Uid.fromPassportUid(r.uid), r.loginAction, r.additionalActionResponse),
                        r.paymentAuthArguments,
                    )
                )
                is LoginOutcome.OpenUrlResult -> Result.failure(UnsupportedActionException("OpenUrl"))
                // Aborted maps to ActionForbiddenException, while OpenUrlResult above becomes
                // UnsupportedActionException with "OpenUrl" as its argument.
                LoginOutcome.Aborted -> Result.failure(ActionForbiddenException())
            }
            // The two launches are separate coroutines, so collectors of the two flows have no
            // fixed order between them.
            secondFlow.emit(hookResult)
        }
    }
}
