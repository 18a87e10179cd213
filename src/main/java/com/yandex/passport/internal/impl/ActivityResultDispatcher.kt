/*
 * Turns an activity result into two shared-flow emissions: the untouched result goes to rawFlow,
 * and a Result built from it as a LoginOutcome goes to resultFlow. Both emissions run as
 * coroutines launched in the host's scope, so the callback returns at once and neither emission
 * waits for the other.
 */
package com.yandex.passport.internal.impl

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.exception.ActionForbiddenException
import com.yandex.passport.api.exception.LoginFailedException
import com.yandex.passport.api.exception.UnsupportedActionException
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

internal class ActivityResultDispatcher<O>(
    private val rawFlow: MutableSharedFlow<O>,
    private val host: PassportUiApiImpl,
    private val resultFlow: MutableSharedFlow<Result<Any?>>
) : ActivityResultCallback<O> {

    /**
     * Only a LoginOutcome can be passed as O: the cast inside the second coroutine throws for
     * anything else, after the raw emission has already been launched.
     */
    override fun onActivityResult(result: O) {
        Logger.d { "Activity result $result" }
        with(host) {
            scope.launch {
                rawFlow.emit(result)
            }

            scope.launch {
                resultFlow.emit(
                    when (val outcome = result as LoginOutcome) {
                        // Dismissed and Aborted carry no cause, so each is reported as a newly
                        // created exception, while Failure passes its own throwable through.
                        LoginOutcome.Dismissed -> Result.failure(LoginFailedException())
                        is LoginOutcome.Failure -> Result.failure(outcome.throwable)
                        LoginOutcome.Aborted -> Result.failure(ActionForbiddenException())
                        is LoginOutcome.Success -> Result.success(
                            LoginResult(
                                uid = Uid.fromPassportUid(outcome.uid),
                                loginAction = outcome.loginAction,
                                additionalActionResponse = outcome.additionalActionResponse
                            )
                        )
                        is LoginOutcome.OpenUrlResult -> Result.failure(
                            UnsupportedActionException(
                                "OpenUrl"
                            )
                        )
                    }
                )
            }
        }
    }
}
