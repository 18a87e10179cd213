/*
 * Relays each activity result twice through shared flows, using coroutines launched in the host's
 * scope: once unchanged on rawFlow and once mapped to a Result on resultFlow. The callback itself
 * never suspends, and emit may suspend inside its own coroutine while a flow's buffer is full
 * without holding up the other emission.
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

internal class ActivityResultRelay<O>(
    private val rawFlow: MutableSharedFlow<O>,
    private val host: PassportUiApiImpl,
    private val resultFlow: MutableSharedFlow<Result<Any?>>
) : ActivityResultCallback<O> {

    /**
     * The result is read as a LoginOutcome whatever O is, so a value of another type makes the
     * cast throw inside the second coroutine.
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
                        LoginOutcome.Dismissed -> Result.failure(LoginFailedException())
                        is LoginOutcome.Failure -> Result.failure(outcome.throwable)
                        // Aborted maps to ActionForbiddenException and OpenUrlResult to
                        // UnsupportedActionException, so only Success yields a successful Result,
                        // holding a LoginResult built from the outcome's uid, action and
                        // additional response.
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
